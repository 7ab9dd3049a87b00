package com.altaro.fangyangtuan.model;

/**
 * An ad banner entry or hot search word, as AdListTask reads it. No validation; unset strings
 * stay null and numbers zero.
 */
public class ItemInfo {
	private int code;
	private String title;
	private String subtitle;
	private int level;
	private String remark;

	public void setCode(int code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
