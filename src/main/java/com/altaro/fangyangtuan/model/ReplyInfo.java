package com.altaro.fangyangtuan.model;

import java.util.List;

/**
 * A reply or sub-reply, as ReplyListTask reads a thread's replies and ReplyListTask2 a member's
 * replies. No validation; unset strings stay null and numbers zero.
 */
public class ReplyInfo {
	private int id;
	// the thread (topic) the reply belongs to
	private int themeId;
	// the reply this one answers; 0 or -1 when none
	private int replyId;
	private int subReplyId;
	// the author's name
	private String userName;
	private String replyToUserName;
	private String content;
	// the author's user id
	private int creator;
	private int subReplyCount;
	// user id of the member answered; 0 when none
	private int replyOp;
	private long createTime;
	// "1" when the reply can be answered
	private String isReply;
	private String status;
	// the author's photo
	private String head;
	private String articleName;
	private String sType;
	private List<ReplyInfo> subReplies;
	private boolean expanded;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getThemeId() {
		return themeId;
	}

	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}

	public int getReplyId() {
		return replyId;
	}

	public void setReplyId(int replyId) {
		this.replyId = replyId;
	}

	public int getSubReplyId() {
		return subReplyId;
	}

	public void setSubReplyId(int subReplyId) {
		this.subReplyId = subReplyId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getReplyToUserName() {
		return replyToUserName;
	}

	public void setReplyToUserName(String replyToUserName) {
		this.replyToUserName = replyToUserName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getCreator() {
		return creator;
	}

	public void setCreator(int creator) {
		this.creator = creator;
	}

	public int getSubReplyCount() {
		return subReplyCount;
	}

	public void setSubReplyCount(int subReplyCount) {
		this.subReplyCount = subReplyCount;
	}

	public int getReplyOp() {
		return replyOp;
	}

	public void setReplyOp(int replyOp) {
		this.replyOp = replyOp;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getIsReply() {
		return isReply;
	}

	public void setIsReply(String isReply) {
		this.isReply = isReply;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getArticleName() {
		return articleName;
	}

	public void setArticleName(String articleName) {
		this.articleName = articleName;
	}

	public String getSType() {
		return sType;
	}

	public void setSType(String sType) {
		this.sType = sType;
	}

	public List<ReplyInfo> getSubReplies() {
		return subReplies;
	}

	public void setSubReplies(List<ReplyInfo> subReplies) {
		this.subReplies = subReplies;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
