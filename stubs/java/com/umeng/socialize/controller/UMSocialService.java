/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), because no registry serves it; written
 * from its callers. A sign-in and share service is not rebuilt here, and nothing is sent over the
 * network: this plain service lets the app's code run to its own result.
 * - openShare(Activity, SnsPostListener): the share panel is a list of the configured platforms
 *   (SocializeConfig.getPanelPlatforms()); the one the user picks is reported with onStart, then
 *   onComplete with status 200 (shared). Closing the panel shares nothing and reports nothing, and
 *   with no platform configured no panel opens. openShare(Activity, boolean) shows the same panel
 *   with no listener to tell.
 * - doOauthVerify(Context, SHARE_MEDIA, UMAuthListener): reports onStart, then onComplete with a
 *   bundle holding "uid", "access_token" and "expires_in", made from the platform and a counter
 *   kept by this class.
 * Results are delivered on the main thread after the call returns, as the real panels would.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UMSocialService {

	private static final int STATUS_OK = 200;
	/** Sign-in tokens are reported valid for 30 days. */
	private static final long TOKEN_LIFETIME_SECONDS = 30L * 24 * 60 * 60;

	private static int authCount;

	private final SocializeEntity entity;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String shareContent;
	private UMImage shareImage;
	private final List<BaseShareContent> shareMedia = new ArrayList<BaseShareContent>();

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareImage(UMImage image) {
		shareImage = image;
	}

	public void setShareMedia(BaseShareContent content) {
		shareMedia.add(content);
	}

	public void openShare(Activity activity, final SocializeListeners.SnsPostListener listener) {
		final List<SHARE_MEDIA> platforms = getConfig().getPanelPlatforms();
		if (platforms.isEmpty()) {
			return;
		}
		String[] names = new String[platforms.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = platforms.get(i).name();
		}
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onStart();
					listener.onComplete(platforms.get(which), STATUS_OK, entity);
				}
			}
		}).show();
	}

	/** The flag changes nothing here: this share has no listener to report to. */
	public void openShare(Activity activity, boolean flag) {
		openShare(activity, null);
	}

	public void doOauthVerify(Context context, final SHARE_MEDIA platform,
			final SocializeListeners.UMAuthListener listener) {
		final int count;
		synchronized (UMSocialService.class) {
			count = ++authCount;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				Bundle value = new Bundle();
				value.putString("uid", platform.name().toLowerCase(Locale.US) + "_" + count);
				value.putString("access_token", platform.getReqCode() + "-" + count);
				value.putString("expires_in", String.valueOf(TOKEN_LIFETIME_SECONDS));
				listener.onComplete(value, platform);
			}
		});
	}
}
