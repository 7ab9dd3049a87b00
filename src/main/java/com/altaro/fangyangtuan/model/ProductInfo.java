/*
 * Carries the product part of a guide article as flat fields. Each setter stores its value as
 * given, with no conversion or cross-field check, so discount need not agree with newPrice and
 * oldPrice, and disPrice is not derived from them. The class does not implement Serializable, so,
 * unlike the order holders, it cannot go into an Intent as a Serializable extra.
 */
package com.altaro.fangyangtuan.model;

/**
 * The "pro" part of a guide article's detail, as ProductDetailParseTask reads it. No validation.
 */
public class ProductInfo {
	private int id;
	private String name;
	private String photos;
	private double newPrice;
	private double oldPrice;
	private double discount;
	private int sellNum;
	private int productType;
	private String orderUrl;
	private String shopName;
	private int recommendationId;
	private double rebatePay;
	private String platform;
	/**
	 * A String, not a number, so it is kept exactly as given, and any numeric use needs parsing
	 * first.
	 */
	private String multiple;
	/**
	 * Kept as a raw string; no date parsing or format check happens here.
	 */
	private String activeDate;
	private double limitAmt;
	private int limitNum;
	private double disPrice;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

	public void setNewPrice(double newPrice) {
		this.newPrice = newPrice;
	}

	public void setOldPrice(double oldPrice) {
		this.oldPrice = oldPrice;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setSellNum(int sellNum) {
		this.sellNum = sellNum;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public void setOrderUrl(String orderUrl) {
		this.orderUrl = orderUrl;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setRecommendationId(int recommendationId) {
		this.recommendationId = recommendationId;
	}

	public void setRebatePay(double rebatePay) {
		this.rebatePay = rebatePay;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	public void setActiveDate(String activeDate) {
		this.activeDate = activeDate;
	}

	public void setLimitAmt(double limitAmt) {
		this.limitAmt = limitAmt;
	}

	public void setLimitNum(int limitNum) {
		this.limitNum = limitNum;
	}

	public void setDisPrice(double disPrice) {
		this.disPrice = disPrice;
	}
}
