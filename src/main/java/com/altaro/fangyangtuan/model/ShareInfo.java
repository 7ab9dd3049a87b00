/*
 * Holds one share post for display: its author, its text, its counters, the linked product, the
 * category-search pair, its tags and images, the neighbouring posts and the list image's size.
 * Every accessor reads or writes one field directly with no conversion, so flag fields stay
 * strings that callers compare themselves. The images list is created with the object and reached
 * only through getImages, so it is filled in place rather than replaced. The class is not
 * Serializable, so it cannot go into an Intent as a Serializable extra.
 */
package com.altaro.fangyangtuan.model;

import java.util.ArrayList;

/**
 * A share post, as ShareListTask reads it from the share lists and ProductListTask2 from a
 * member's shares. No validation; unset strings stay null and numbers zero, except picWidth and
 * picHeight, which stay -1 until the list image has loaded.
 */
public class ShareInfo {
	private int id;
	private int creator;
	// creator_name
	private String nickname;
	// CREATE_time as the share lists send it, shown as is
	private String time;
	// create_time as a member's share list sends it
	private long createTime;
	private String headImage;
	private String title;
	private String subTitle;
	private String content;
	// is_reply: "1" when replies are open
	private String canReply;
	private String status;
	/**
	 * The counters are ints that default to 0. Nothing keeps them non-negative or consistent with
	 * each other, such as collectNum against collectCancel.
	 */
	private int collectNum;
	private int approveNum;
	private int oppositionNum;
	private int collectCancel;
	private int readNum;
	private int imageNum;
	private int answerNum;
	private String replyTime;
	// product_link
	private String linkUrl;
	// product_proc: "1" when the link is a product
	private String hasProduct;
	private String productName;
	/**
	 * A primitive double, so a share that has no product reads 0.0 here, and that cannot be told
	 * apart from a real zero price.
	 */
	private double productPrice;
	// classInfoName, the title of the category search
	private String keywordTitle;
	// classInfoUrl, sent as the keyword of the category search
	private String keyword;
	/**
	 * Unlike images, tags starts null and is replaced whole by setTags. getTags hands out the same
	 * array, so writing to one of its elements changes this object.
	 */
	private String[] tags;
	private String productImage;
	private String shareType;
	// share_type_str, the label shown beside the author's name
	private String shareCode;
	/**
	 * Never null, because it is created here and there is no setter. Callers add URLs to the list
	 * that getImages returns, and since that list is shared, a change shows up for every holder of
	 * the same ShareInfo.
	 */
	private ArrayList<String> images = new ArrayList<String>();
	/**
	 * Each neighbour is stored as four separate fields with no grouping object. A neighbour that
	 * is never set leaves its ids 0 and its strings null.
	 */
	private int prevId;
	private String prevTitle;
	private int prevProductId;
	private String prevOtype;
	private int nextId;
	private String nextTitle;
	private int nextProductId;
	private String nextOtype;
	/**
	 * -1, not 0, marks a size that is not known yet. Test for -1 before dividing: with picHeight
	 * 200 and picWidth still -1, 200 / -1 gives -200 rather than an error.
	 */
	private int picWidth = -1;
	private int picHeight = -1;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCreator() {
		return creator;
	}

	public void setCreator(int creator) {
		this.creator = creator;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCanReply() {
		return canReply;
	}

	public void setCanReply(String canReply) {
		this.canReply = canReply;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}

	public int getApproveNum() {
		return approveNum;
	}

	public void setApproveNum(int approveNum) {
		this.approveNum = approveNum;
	}

	public void setOppositionNum(int oppositionNum) {
		this.oppositionNum = oppositionNum;
	}

	public void setCollectCancel(int collectCancel) {
		this.collectCancel = collectCancel;
	}

	public int getReadNum() {
		return readNum;
	}

	public void setReadNum(int readNum) {
		this.readNum = readNum;
	}

	public void setImageNum(int imageNum) {
		this.imageNum = imageNum;
	}

	public int getAnswerNum() {
		return answerNum;
	}

	public void setAnswerNum(int answerNum) {
		this.answerNum = answerNum;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getHasProduct() {
		return hasProduct;
	}

	public void setHasProduct(String hasProduct) {
		this.hasProduct = hasProduct;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public double getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public String getKeywordTitle() {
		return keywordTitle;
	}

	public void setKeywordTitle(String keywordTitle) {
		this.keywordTitle = keywordTitle;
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

	public String getProductImage() {
		return productImage;
	}

	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public String getShareCode() {
		return shareCode;
	}

	public void setShareCode(String shareCode) {
		this.shareCode = shareCode;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	public void setPrevId(int prevId) {
		this.prevId = prevId;
	}

	public void setPrevTitle(String prevTitle) {
		this.prevTitle = prevTitle;
	}

	public void setPrevProductId(int prevProductId) {
		this.prevProductId = prevProductId;
	}

	public void setPrevOtype(String prevOtype) {
		this.prevOtype = prevOtype;
	}

	public void setNextId(int nextId) {
		this.nextId = nextId;
	}

	public void setNextTitle(String nextTitle) {
		this.nextTitle = nextTitle;
	}

	public void setNextProductId(int nextProductId) {
		this.nextProductId = nextProductId;
	}

	public void setNextOtype(String nextOtype) {
		this.nextOtype = nextOtype;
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
