/*
 * Plain data holder for a sheep detail page, with getters and setters that perform no checks. The
 * String fields start as null and the numeric fields as 0 until they are set.
 */
package com.altaro.fangyangtuan.model;

public class SheepDetailBean {
	private int pageIndex;
	private String photo = null;
	private String nickname = null;
	private String content = null;
	private int status;
	/**
	 * A float holds every int exactly only up to 16,777,216, so larger int sizes passed here may
	 * lose precision.
	 */
	private float width;
	private float height;
	private String imageUrl = null;
	private int likeCount;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public float getWidth() {
		return width;
	}

	/**
	 * Stores the value as given; with no range or finiteness check, negative or NaN sizes pass
	 * through unchanged.
	 */
	public void setWidth(float f) {
		this.width = f;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float f) {
		this.height = f;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

}
