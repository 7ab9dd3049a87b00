package com.altaro.fangyangtuan.model;

/**
 * A revelation, as RevealDetailTask reads its detail and ThreadListTask reads the list rows. No
 * validation; unset strings stay null and numbers zero, except picWidth and picHeight, which stay
 * -1 until the list image has loaded.
 */
public class DetailInfo {
	private int id;
	private int creator;
	// the author's user name
	private String name;
	private long createTime;
	private String avatarUrl;
	private String title;
	// sub_title, shown in red after the title
	private String redTag;
	private String context;
	private String isReply;
	private String status;
	private String statusStr;
	private int favCount;
	private int approvalCount;
	private int oppositionCount;
	private int collectCancel;
	private int readNum;
	private int imageNum;
	private int replyCount;
	private String replyTime;
	private String platform;
	// platform_str, shown as a marked label before the title
	private String mark;
	private String buyUrl;
	private String productProc;
	private String productName;
	private double productPrice;
	// classInfoName: the category chip's text and the search title
	private String labelTitle;
	// classInfoUrl, sent as the keyword of the category search
	private String labelKeyword;
	// revel_sub_type_str
	private String revelClass;
	private String photoUrl;
	private String[] tags;
	private int prevId;
	private String prevTitle;
	private int priProductId;
	// otype of the previous item: "1".."4" picks the screen
	private String prevType;
	private int nextId;
	private String nextTitle;
	private int nextProductId;
	private String nextType;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRedTag() {
		return redTag;
	}

	public void setRedTag(String redTag) {
		this.redTag = redTag;
	}

	/** Same value as getRedTag, under the name NewRevelationActivity uses. */
	public String getRedText() {
		return redTag;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setIsReply(String isReply) {
		this.isReply = isReply;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public int getFavCount() {
		return favCount;
	}

	public void setFavCount(int favCount) {
		this.favCount = favCount;
	}

	public int getApprovalCount() {
		return approvalCount;
	}

	public void setApprovalCount(int approvalCount) {
		this.approvalCount = approvalCount;
	}

	/** Same value as getApprovalCount, under the name NewRevelationActivity uses. */
	public int getApproveCount() {
		return approvalCount;
	}

	/** Same value as setApprovalCount. */
	public void setApproveCount(int approvalCount) {
		this.approvalCount = approvalCount;
	}

	public int getOppositionCount() {
		return oppositionCount;
	}

	public void setOppositionCount(int oppositionCount) {
		this.oppositionCount = oppositionCount;
	}

	/** Same value as getOppositionCount, under the name NewRevelationActivity uses. */
	public int getOpposeCount() {
		return oppositionCount;
	}

	/** Same value as setOppositionCount. */
	public void setOpposeCount(int oppositionCount) {
		this.oppositionCount = oppositionCount;
	}

	public void setCollectCancel(int collectCancel) {
		this.collectCancel = collectCancel;
	}

	public void setReadNum(int readNum) {
		this.readNum = readNum;
	}

	public void setImageNum(int imageNum) {
		this.imageNum = imageNum;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getBuyUrl() {
		return buyUrl;
	}

	public void setBuyUrl(String buyUrl) {
		this.buyUrl = buyUrl;
	}

	public void setProductProc(String productProc) {
		this.productProc = productProc;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public String getLabelTitle() {
		return labelTitle;
	}

	public void setLabelTitle(String labelTitle) {
		this.labelTitle = labelTitle;
	}

	/** Same value as getLabelTitle, under the name RevelationActivity uses for the chip. */
	public String getTag() {
		return labelTitle;
	}

	public String getLabelKeyword() {
		return labelKeyword;
	}

	public void setLabelKeyword(String labelKeyword) {
		this.labelKeyword = labelKeyword;
	}

	public String getRevelClass() {
		return revelClass;
	}

	public void setRevelClass(String revelClass) {
		this.revelClass = revelClass;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	/** Same value as getTags, under the name RevelationTagClickListener uses. */
	public String[] getLabels() {
		return tags;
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
