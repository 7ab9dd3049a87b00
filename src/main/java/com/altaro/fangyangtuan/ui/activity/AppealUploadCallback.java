/*
 * Write callback for the appeal upload in ConfirmAppealActivity. Success and error both hide the
 * loading indicator and toast the message. The error path also deletes any camera or album image
 * file still held by the activity and nulls those paths. It then finishes with RESULT_OK and a
 * "refresh" extra of 1.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.altaro.fangyangtuan.callback.WriteCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class AppealUploadCallback extends WriteCallback {
	final ConfirmAppealActivity activity;
	
	AppealUploadCallback(ConfirmAppealActivity context) {
		super();
		this.activity = context;
	}

	@Override
	public void onError(String sMsg) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(sMsg);
		// Both files are checked on their own, so a camera path and an album path can each be
		// deleted in one call.
		if (activity.cameraPath != null) {
			PublicFunction.deleteFileByPath(activity.cameraPath);
			activity.cameraPath = null;
		}
		if (activity.imagePath != null) {
			PublicFunction.deleteFileByPath(activity.imagePath);
			activity.imagePath = null;
		}
		Intent intent = new Intent();
		intent.putExtra("refresh", 1);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onComplete(String sMsg) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(sMsg);
	}

}
