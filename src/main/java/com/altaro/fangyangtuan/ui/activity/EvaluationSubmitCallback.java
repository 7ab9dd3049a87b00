/*
 * Handles the result of the evaluation submit request. onComplete hides the loading indicator and
 * toasts the message. onError also toasts, deletes the camera file and every picture file the
 * activity still holds, nulls those paths, and finishes the screen with RESULT_OK and refresh=1.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.altaro.fangyangtuan.callback.SearchCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 发布评价的回调
 */
class EvaluationSubmitCallback extends SearchCallback {

	EvaluationSubmitCallback(SendEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(error);
		// 删除图片文件
		if (activity.cameraPath != null) {
			PublicFunction.deleteFileByPath(activity.cameraPath);
			// Nulling the path after deleting the file stops a later pass from deleting it again.
			activity.cameraPath = null;
		}
		for (int i = 0; i < activity.picPaths.size(); i++) {
			if (activity.picPaths.get(i) != null) {
				PublicFunction.deleteFileByPath((String) activity.picPaths.get(i));
				// Slots are set to null rather than removed, so picPaths keeps its size and its
				// indices stay aligned.
				activity.picPaths.set(i, null);
			}
		}
		// 返回数据给上一级，进行刷新
		Intent intent = new Intent();
		intent.putExtra("refresh", 1);
		// The extra refresh=1 goes back with RESULT_OK to the screen that started this one.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onComplete(String message) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(message);
	}

	private final SendEvaluationActivity activity;

}
