package com.altaro.fangyangtuan.model;

import java.io.Serializable;

/**
 * The order InputOrderInformationActivity receives as the "item" extra: the pay account, the
 * preset return account and the rebate terms. rebateMode "1" limits the pre-payment by amount
 * (maxPrice), any other value by item count (maxCount).
 */
public class ChargeInfo implements Serializable {
	// the pay platform, naming the logo drawable fangyangtuan_logo_<holder>
	private String holder;
	// the pay account
	private String cardNo;
	private ReturnAccount detail;
	private String rebateMode;
	private float rebateRate;
	private float maxPrice;
	private int maxCount;
	private int unitPrice;
	// the order id sent on confirm
	private int sequence;

	public String getHolder() {
		return holder;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public ReturnAccount getDetail() {
		return detail;
	}

	public String getRebateMode() {
		return rebateMode;
	}

	public float getRebateRate() {
		return rebateRate;
	}

	public float getMaxPrice() {
		return maxPrice;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public int getUnitPrice() {
		return unitPrice;
	}

	public int getSequence() {
		return sequence;
	}
}
