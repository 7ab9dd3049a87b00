/*
 * Carries one list row as plain fields: each setter stores its argument unchanged and each getter
 * returns its field, so no value is computed from another here. Besides the server data it keeps
 * two pieces of per-row screen state, the checked flag and the picture size, which live only in
 * this object and are not reset by the other setters.
 */
package com.altaro.fangyangtuan.model;

/**
 * One row of the home, favourite and "you may like" lists, filled by ListParseTask,
 * ProductListTask, CollectListTask and SelectionDao. No validation: unset strings stay null and
 * numbers zero, except picWidth and picHeight, which stay -1 until the row's image has loaded.
 */
public class FavouriteItem {
	private int id;
	private String title;
	private String subTitle;
	// s_type: "1" product, "2" guide, "3" share, "4" revelation
	private String type;
	private String photo;
	/**
	 * startDate and endDate are longs defaulting to 0; nothing here checks that endDate is not
	 * before startDate.
	 */
	private long startDate;
	private long endDate;
	private int readNum;
	private String remark;
	private int replyNum;
	private int approvalNum;
	private int oppositionNum;
	private int collectNum;
	private int collectNumCancel;
	private String platform;
	private String platformStr;
	/**
	 * sellNum and orderNum are doubles, so a value of 3 reads back as 3.0 and any whole-number
	 * display must convert it.
	 */
	private double sellNum;
	private double orderNum;
	private double oldPrice;
	private double newPrice;
	/**
	 * discount is stored as given and not derived from the prices; with oldPrice 100 and newPrice
	 * 80, discount stays whatever setDiscount last received, or 0.
	 */
	private double discount;
	private int oneStatus;
	/**
	 * isTop and sellerId are strings, not a boolean and an int, so callers must compare them as
	 * text.
	 */
	private String isTop;
	private String sellerId;
	private String sellerName;
	private String orderUrl;
	// chosen for batch delete in the favourites edit mode
	private boolean checked;
	/**
	 * A caller must test for -1 before using either size in an aspect ratio; with width 300 and
	 * height still -1, height divided by width gives a negative size.
	 */
	private int picWidth = -1;
	private int picHeight = -1;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	/**
	 * getType returns the raw text as set; a value outside the four listed is passed through
	 * unchanged.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public int getReadNum() {
		return readNum;
	}

	public void setReadNum(int readNum) {
		this.readNum = readNum;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	public int getApprovalNum() {
		return approvalNum;
	}

	public void setApprovalNum(int approvalNum) {
		this.approvalNum = approvalNum;
	}

	public int getOppositionNum() {
		return oppositionNum;
	}

	public void setOppositionNum(int oppositionNum) {
		this.oppositionNum = oppositionNum;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}

	public int getCollectNumCancel() {
		return collectNumCancel;
	}

	public void setCollectNumCancel(int collectNumCancel) {
		this.collectNumCancel = collectNumCancel;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getPlatformStr() {
		return platformStr;
	}

	public void setPlatformStr(String platformStr) {
		this.platformStr = platformStr;
	}

	public double getSellNum() {
		return sellNum;
	}

	public void setSellNum(double sellNum) {
		this.sellNum = sellNum;
	}

	public double getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(double orderNum) {
		this.orderNum = orderNum;
	}

	public double getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(double oldPrice) {
		this.oldPrice = oldPrice;
	}

	public double getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(double newPrice) {
		this.newPrice = newPrice;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public int getOneStatus() {
		return oneStatus;
	}

	public void setOneStatus(int oneStatus) {
		this.oneStatus = oneStatus;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public void setOrderUrl(String orderUrl) {
		this.orderUrl = orderUrl;
	}

	/**
	 * checked is false for each new row, so a freshly parsed or loaded list has no row chosen
	 * until setChecked(true) is called.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getPicWidth() {
		return picWidth;
	}

	public void setPicWidth(int picWidth) {
		this.picWidth = picWidth;
	}

	public int getPicHeight() {
		return picHeight;
	}

	public void setPicHeight(int picHeight) {
		this.picHeight = picHeight;
	}
}
