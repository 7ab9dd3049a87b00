/*
 * Collects one product's detail in flat fields: the shop, the title and image, the platform, the
 * sale window, counters, prices, the category keyword and tags, the previous and next items, four
 * shop scores and the limit figures. Each setter stores its argument as given and each getter
 * returns the field. Nothing here derives one value from another, such as a discount from price
 * and oldPrice, and nothing checks that startTime comes before endTime. Because the class is
 * Serializable and no field is transient, the whole object is written when it is serialized,
 * including the tags array.
 */
package com.altaro.fangyangtuan.model;

import java.io.Serializable;

/**
 * A group-buy product's detail as ProductDetailTask reads it from getProdcutDetail.do: the shop,
 * the product, the neighbouring items, the shop's scores and the sale limits. No validation;
 * unset strings stay null and numbers zero.
 */
public class SheepInfo implements Serializable {
	private String shopName;
	private String shopImageUrl;
	private String title;
	private String photoUrl;
	private String type;
	private String platform;
	private String platformText;
	/**
	 * Start and end are raw longs with no unit fixed here. An unset one reads 0, so a time-window
	 * test that compares against them would treat 0 as a real instant.
	 */
	private long startTime;
	private long endTime;
	private int replyCount;
	private int likeCount;
	private int oppositionNum;
	/**
	 * Both prices are primitive doubles, so an unset one reads 0.0. A missing oldPrice and a zero
	 * oldPrice look the same.
	 */
	private double oldPrice;
	private double price;
	private double discount;
	/**
	 * The display name that goes with keyword; the two are set separately and nothing keeps them
	 * paired.
	 */
	private String classInfoName;
	// classInfoUrl, sent as the keyword of the category search
	private String keyword;
	/**
	 * Null until setTags is called. getTags returns the stored array itself, so changing an
	 * element through it changes this object.
	 */
	private String[] tags;
	private int prevId;
	private String prevTitle;
	private int priProductId;
	// otype of the previous item: "1".."4" picks the screen
	private String prevType;
	private int nextId;
	private String nextTitle;
	private int nextProductId;
	/**
	 * The next item's counterpart of prevType, stored and returned unchanged.
	 */
	private String nextType;
	/**
	 * The four shop scores are doubles kept as received. No scale or bound is enforced, and an
	 * unset score reads 0.0.
	 */
	private double quality;
	private double sendSpeed;
	private double rebateSpeed;
	private double serviceQuality;
	private int finedNum;
	private double freeAmt;
	/**
	 * The limit figures default to 0, so this class cannot tell an unset limit from one that
	 * really is zero.
	 */
	private double limitAmt;
	private int joinNum;
	/**
	 * A String rather than a number, kept exactly as given.
	 */
	private String multiple;
	private double plimitAmt;
	private int plimitNum;

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopImageUrl() {
		return shopImageUrl;
	}

	public void setShopImageUrl(String shopImageUrl) {
		this.shopImageUrl = shopImageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPlatformText(String platformText) {
		this.platformText = platformText;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setOppositionNum(int oppositionNum) {
		this.oppositionNum = oppositionNum;
	}

	public void setOldPrice(double oldPrice) {
		this.oldPrice = oldPrice;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setClassInfoName(String classInfoName) {
		this.classInfoName = classInfoName;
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

	public double getQuality() {
		return quality;
	}

	public void setQuality(double quality) {
		this.quality = quality;
	}

	public double getSendSpeed() {
		return sendSpeed;
	}

	public void setSendSpeed(double sendSpeed) {
		this.sendSpeed = sendSpeed;
	}

	public double getRebateSpeed() {
		return rebateSpeed;
	}

	public void setRebateSpeed(double rebateSpeed) {
		this.rebateSpeed = rebateSpeed;
	}

	public double getServiceQuality() {
		return serviceQuality;
	}

	public void setServiceQuality(double serviceQuality) {
		this.serviceQuality = serviceQuality;
	}

	public int getFinedNum() {
		return finedNum;
	}

	public void setFinedNum(int finedNum) {
		this.finedNum = finedNum;
	}

	public void setFreeAmt(double freeAmt) {
		this.freeAmt = freeAmt;
	}

	public void setLimitAmt(double limitAmt) {
		this.limitAmt = limitAmt;
	}

	public int getJoinNum() {
		return joinNum;
	}

	public void setJoinNum(int joinNum) {
		this.joinNum = joinNum;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	public void setPlimitAmt(double plimitAmt) {
		this.plimitAmt = plimitAmt;
	}

	public void setPlimitNum(int plimitNum) {
		this.plimitNum = plimitNum;
	}
}
