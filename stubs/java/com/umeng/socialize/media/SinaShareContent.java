/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), because no registry serves it; written
 * from its callers. The content shared to Sina Weibo, whose image is set with setShareImage.
 */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {

	public void setShareImage(UMImage image) {
		setShareMedia(image);
	}
}
