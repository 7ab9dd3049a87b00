/*
 * Chains the evaluation picture uploads and then submits. Each callback is bound to one local path
 * and slot. A detailed success for that path stores the URL, starts the first slot that still has
 * no URL, and submits once every slot has one. A success for any other path re-uploads this slot.
 * A failure hides loading and toasts an upload error.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.utils.upload.ImageUploader;

/**
 * 图片上传回调
 */
class EvaluationUploadCallback implements ImageUploader.UploadListener {

	EvaluationUploadCallback(SendEvaluationActivity activity, String picPath, int index) {
		this.activity = activity;
		this.picPath = picPath;
		this.index = index;
	}

	@Override
	public void onSuccess(String sourcePath, String internalKey, String progress) {
	}

	@Override
	public void onDetailSuccess(String sourcePath, String internalKey, String url, String token) {
		// Loading is hidden on every detailed success, even when another upload starts right
		// after.
		activity.setLoadingVisible(false);
		if (sourcePath != null && sourcePath.equals(picPath)) {
			activity.uploadedUrls.set(index, url);
			// Counts the leading slots that already have a URL. For example, with [a, b, "", null,
			// null] the loop uploads slot 2 and stops at 2, so no submit happens yet.
			int notFinishedIndex = 0;
			for (int i = 0; i < activity.uploadedUrls.size(); i++) {
				if (activity.uploadedUrls.get(i) == null || activity.uploadedUrls.get(i).equals("")) {
					// 上传第一张未完成的图片
					activity.uploadPic(i, true, activity.picPaths.get(i));
					break;
				}
				notFinishedIndex++;
			}
			// 获取页面控件
			EditText editEvaluation = (EditText) activity.findViewById(R.id.et_evaluation);
			// 判断是否全部执行完成
			if (notFinishedIndex == activity.picPaths.size()) {
				// 拷贝结果
				for (int i = 0; i < activity.uploadedUrls.size(); i++) {
					activity.uploadResults.set(i, activity.uploadedUrls.get(i));
				}
				// Reads slots 0 to 4, so uploadResults must hold at least five entries. Ratings
				// are cast to int and anonymous is sent as 1 or 0.
				activity.submitEvaluation(activity.orderInfo.getSerial(), editEvaluation.getText().toString().trim(), activity.uploadResults.get(0),
						activity.uploadResults.get(1), activity.uploadResults.get(2), activity.uploadResults.get(3),
						activity.uploadResults.get(4), (int) activity.sheepQualityBar.getRating(),
						(int) activity.sheepSendSpeedBar.getRating(), (int) activity.sheepRebateSpeedBar.getRating(),
						(int) activity.serviceQualityBar.getRating(), activity.anonymous ? 1 : 0);
			}
		} else {
			// A result for a path other than this callback's own restarts the upload of this
			// callback's slot.
			activity.uploadPic(index, true, activity.picPaths.get(index));
		}
	}

	@Override
	public void onFailure(String errorMessage) {
		activity.setLoadingVisible(false);
		ToastUtils.showToast(R.string.profile_album_upload_error);
	}

	private final SendEvaluationActivity activity;
	private final String picPath;
	private final int index;

}
