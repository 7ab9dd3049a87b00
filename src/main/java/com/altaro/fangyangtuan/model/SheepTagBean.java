/*
 * Plain data holder for a tag entry: title, subtitle and imageUrl can be read and written, while
 * sortOrder can only be set. The Strings start as null and sortOrder as 0.
 */
package com.altaro.fangyangtuan.model;

public class SheepTagBean {
	private String title = null;
	private String subtitle = null;
	private String imageUrl = null;
	private int sortOrder;

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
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

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
