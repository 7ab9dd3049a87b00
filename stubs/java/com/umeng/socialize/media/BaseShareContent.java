/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), because no registry serves it; written
 * from its callers. What one platform shares: text, title, link and image. The platform classes
 * (QQShareContent, SinaShareContent, WeiXinShareContent …) extend it; UMSocialService.setShareMedia
 * takes any of them.
 */
package com.umeng.socialize.media;

public abstract class BaseShareContent {

	private String shareContent;
	private String title;
	private String targetUrl;
	private UMImage shareMedia;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareMedia(UMImage shareMedia) {
		this.shareMedia = shareMedia;
	}
}
