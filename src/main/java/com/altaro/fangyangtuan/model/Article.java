/*
 * Holds one guide article's detail as plain fields that the detail parser fills through the
 * setters and the detail screen reads back through the getters. Every getter returns its field
 * unchanged and every setter stores its argument as given, so nothing here is computed, checked or
 * kept in step between fields. The seller, article and neighbour blocks share no state beyond this
 * object, and the setters may be called in any order.
 */
package com.altaro.fangyangtuan.model;

/**
 * A guide article's detail as ProductDetailParseTask reads it: the seller ("sells"), the article
 * ("recom") and the neighbouring items. No validation; unset strings stay null and numbers zero.
 */
public class Article {
	// the seller's id
	private int userId;
	private String userName;
	private String userPhoto;
	private String sex;
	/**
	 * memo sits with the seller fields and recomMemo with the article fields; they are separate,
	 * so setting one leaves the other as it was.
	 */
	private String memo;
	private String wx;
	private String qq;
	private String bk;
	private String wwh;
	/**
	 * The four shop prices are kept as the text handed in, not parsed, while oldPrice and newPrice
	 * below are doubles; "12.50" stays a string here and 12.5 is a number there.
	 */
	private String tbPrice;
	private String tmPrice;
	private String jdPrice;
	private String yhdPrice;
	private int recomId;
	private String title;
	// sub_title, shown in red after the title
	private String highlight;
	private String recomMemo;
	/**
	 * time is a long and stays 0 until setTime is called, so an unset time cannot be told apart
	 * from a time of zero.
	 */
	private long time;
	private int creator;
	private int productId;
	private int replyCount;
	private int approvalCount;
	private int oppositionCount;
	private String photoUrl;
	private String buyUrl;
	/**
	 * oldPrice and newPrice are independent doubles; nothing derives one from the other or from
	 * the text prices above.
	 */
	private double oldPrice;
	private double newPrice;
	private String platform;
	private String platformName;
	// classInfoName, the category chip's text
	private String category;
	// classInfoUrl, sent as the keyword of the category search
	private String keyword;
	/**
	 * tags holds the array reference it is given, so setTags and getTags share one array with the
	 * caller and a later change to that array shows here; it stays null until set.
	 */
	private String[] tags;
	/**
	 * The previous and next blocks mirror each other field for field; the int ids default to 0, so
	 * a neighbour never set reads as id 0 with a null title and a null type.
	 */
	private int prevId;
	private String prevTitle;
	private int priProductId;
	// otype of the previous item: "1".."4" picks the screen
	private String prevType;
	private int nextId;
	private String nextTitle;
	private int nextProductId;
	private String nextType;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setWx(String wx) {
		this.wx = wx;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setBk(String bk) {
		this.bk = bk;
	}

	public void setWwh(String wwh) {
		this.wwh = wwh;
	}

	public void setTbPrice(String tbPrice) {
		this.tbPrice = tbPrice;
	}

	public void setTmPrice(String tmPrice) {
		this.tmPrice = tmPrice;
	}

	public void setJdPrice(String jdPrice) {
		this.jdPrice = jdPrice;
	}

	public void setYhdPrice(String yhdPrice) {
		this.yhdPrice = yhdPrice;
	}

	public void setRecomId(int recomId) {
		this.recomId = recomId;
	}

	/**
	 * getTitle and getHighlight return separate fields; the title text does not include the
	 * highlight, so a caller showing both must join them itself.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHighlight() {
		return highlight;
	}

	public void setHighlight(String highlight) {
		this.highlight = highlight;
	}

	public void setRecomMemo(String recomMemo) {
		this.recomMemo = recomMemo;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setCreator(int creator) {
		this.creator = creator;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	/**
	 * The three counts are plain ints copied in by the setters; nothing here increments them or
	 * keeps them from going negative.
	 */
	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public int getApprovalCount() {
		return approvalCount;
	}

	public void setApprovalCount(int approvalCount) {
		this.approvalCount = approvalCount;
	}

	public int getOppositionCount() {
		return oppositionCount;
	}

	public void setOppositionCount(int oppositionCount) {
		this.oppositionCount = oppositionCount;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getBuyUrl() {
		return buyUrl;
	}

	public void setBuyUrl(String buyUrl) {
		this.buyUrl = buyUrl;
	}

	public void setOldPrice(double oldPrice) {
		this.oldPrice = oldPrice;
	}

	public void setNewPrice(double newPrice) {
		this.newPrice = newPrice;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public int getPrevId() {
		return prevId;
	}

	public void setPrevId(int prevId) {
		this.prevId = prevId;
	}

	public String getPrevTitle() {
		return prevTitle;
	}

	public void setPrevTitle(String prevTitle) {
		this.prevTitle = prevTitle;
	}

	public void setPriProductId(int priProductId) {
		this.priProductId = priProductId;
	}

	public String getPrevType() {
		return prevType;
	}

	public void setPrevType(String prevType) {
		this.prevType = prevType;
	}

	public int getNextId() {
		return nextId;
	}

	public void setNextId(int nextId) {
		this.nextId = nextId;
	}

	public String getNextTitle() {
		return nextTitle;
	}

	public void setNextTitle(String nextTitle) {
		this.nextTitle = nextTitle;
	}

	public void setNextProductId(int nextProductId) {
		this.nextProductId = nextProductId;
	}

	public String getNextType() {
		return nextType;
	}

	public void setNextType(String nextType) {
		this.nextType = nextType;
	}
}
