/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), because no registry serves it; written
 * from its callers. The sign-in handler of one platform. addToSocialSDK() registers it with the
 * app's SocializeConfig. This stand-in starts no platform app for single sign-on (sign-in
 * completes inside UMSocialService.doOauthVerify), so no sign-in ever waits for an activity
 * result: authorizeCallBack takes what onActivityResult hands it and has nothing to finish.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

	/** The platform this handler signs in to; SocializeConfig files the handler under it. */
	public abstract SHARE_MEDIA getPlatform();

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().setSsoHandler(this);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
