package com.altaro.fangyangtuan.model;

import java.io.Serializable;

/**
 * The product SheepDetailsActivity receives as the "item" extra. rebateLimitType "1" caps the
 * rebate by amount, any other value by item count.
 */
public class SheepItem implements Serializable {
	private int id;
	private String imageUrl;
	private String mark;
	private String name;
	private double orderPrice;
	private double rebateDiscount;
	private String rebateLimitType;
	private Double rebateLimitAmount;
	private Integer rebateLimitNum;

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getMark() {
		return mark;
	}

	public String getName() {
		return name;
	}

	public double getOrderPrice() {
		return orderPrice;
	}

	public double getRebateDiscount() {
		return rebateDiscount;
	}

	public String getRebateLimitType() {
		return rebateLimitType;
	}

	public Double getRebateLimitAmount() {
		return rebateLimitAmount;
	}

	public Integer getRebateLimitNum() {
		return rebateLimitNum;
	}
}
