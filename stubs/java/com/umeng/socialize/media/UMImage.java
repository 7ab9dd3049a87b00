/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), because no registry serves it; written
 * from its callers. An image to share, given by its URL, with the link it leads to.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	private final String imageUrl;
	private String targetUrl;

	public UMImage(Context context, String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
