/*
 * Holds one appeal row as plain fields that the return-list parser fills through the setters and
 * the appeal list reads back through the getters. Every setter stores its argument unchanged and
 * every getter returns its field, so no value here is computed from another, checked for range or
 * kept in step with a related field. Fields and setters both run in alphabetical order of their
 * names, not grouped by meaning, so related values such as the time fields or the status codes sit
 * apart.
 */
package com.altaro.fangyangtuan.model;

/**
 * An appeal of the appeal list, as ReturnListParseTask reads it. The setter names do not follow
 * the server keys; ReturnListParseTask is the key to key mapping. No validation.
 */
public class OrderInfo {
	private String address;
	private String avatar;
	private String brand;
	/**
	 * The status codes (cancelStatus, commentStatus, deliverStatus, refundStatus and status) are
	 * plain ints that default to 0, so a code never set reads as 0, the same as one set to 0.
	 */
	private int cancelStatus;
	private String category;
	private String channel;
	private String color;
	private int commentStatus;
	private String contact;
	/**
	 * count, quantity and total are three separate ints; setting one does not change the others.
	 */
	private int count;
	private String couponCode;
	/**
	 * Every time field (createTime, deliverTime, endTime, expireTime, finishTime, lastModified,
	 * receiveTime, startTime, updateTime) is a long defaulting to 0; nothing here checks their
	 * order, such as finishTime coming after createTime.
	 */
	private long createTime;
	private int deliverStatus;
	private long deliverTime;
	/**
	 * depth, height and width are doubles while weight and volume are ints, so a fractional weight
	 * must be narrowed by the caller with a cast before setWeight, which drops the fraction (2.7
	 * becomes 2).
	 */
	private double depth;
	private String description;
	private String detailUrl;
	private double discount;
	private String district;
	private long endTime;
	private long expireTime;
	private String extra;
	private long finishTime;
	private String goodsImage;
	private String goodsName;
	private double height;
	private String imageUrl;
	private int kind;
	private long lastModified;
	private int level;
	private String link;
	private String logisticsCompany;
	private String logisticsNo;
	private String memo;
	private String nickname;
	private String orderNo;
	private String payType;
	private String phone;
	/**
	 * price, totalPrice, discount and rate are independent doubles; with a price of 9.5 and a
	 * quantity of 2, totalPrice is still whatever setTotalPrice last stored, not 19.0.
	 */
	private double price;
	private int quantity;
	private int rank;
	private double rate;
	private String reason;
	private long receiveTime;
	private int refundStatus;
	private String region;
	private String remark;
	private int score;
	/**
	 * sequence is a long, unlike the int sequence in ChargeInfo, so it holds values past
	 * Integer.MAX_VALUE.
	 */
	private long sequence;
	private String shopName;
	private String size;
	/**
	 * OrderInfo implements no comparison, so sortIndex has effect only where a caller sorts by it.
	 */
	private int sortIndex;
	private String spec;
	private long startTime;
	private int status;
	private int stock;
	private String street;
	private String tag;
	private String title;
	private int total;
	private double totalPrice;
	private String trackingUrl;
	private int typeCode;
	private String unit;
	private long updateTime;
	private String version;
	private int volume;
	private int weight;
	private double width;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * getBrand, like the other getters, hands back the stored value directly; an unset string
	 * stays null, so callers showing text must handle that case.
	 */
	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCancelStatus(int cancelStatus) {
		this.cancelStatus = cancelStatus;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setCommentStatus(int commentStatus) {
		this.commentStatus = commentStatus;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDeliverStatus(int deliverStatus) {
		this.deliverStatus = deliverStatus;
	}

	public void setDeliverTime(long deliverTime) {
		this.deliverTime = deliverTime;
	}

	public void setDepth(double depth) {
		this.depth = depth;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLogisticsCompany() {
		return logisticsCompany;
	}

	public void setLogisticsCompany(String logisticsCompany) {
		this.logisticsCompany = logisticsCompany;
	}

	public void setLogisticsNo(String logisticsNo) {
		this.logisticsNo = logisticsNo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}

	public void setRefundStatus(int refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * getScore returns the int as set, with no range applied; 0 is the default, so an unset score
	 * reads as 0.
	 */
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	/**
	 * getTrackingUrl returns the string as stored, with no check that it is a well-formed URL.
	 */
	public String getTrackingUrl() {
		return trackingUrl;
	}

	public void setTrackingUrl(String trackingUrl) {
		this.trackingUrl = trackingUrl;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setWidth(double width) {
		this.width = width;
	}
}
