/*
 * Chains the uploads of the selected share pictures and publishes once all have URLs. A detailed
 * success for this callback's path stores the URL in that picture's tag and walks forward while
 * tags are filled. It publishes with the joined URLs when the walk reaches the last picture, or
 * else uploads the first gap. A success for another path re-uploads this index; a failure clears
 * submitting, hides loading and toasts an error.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.utils.upload.ImageUploader;

/**
 * 图片上传回调
 */
class ShareUploadCallback implements ImageUploader.UploadListener {

	ShareUploadCallback(SendNewShareActivity activity, String picPath, int index) {
		this.activity = activity;
		this.picPath = picPath;
		this.index = index;
	}

	@Override
	public void onSuccess(String sourcePath, String internalKey, String progress) {
	}

	@Override
	public void onDetailSuccess(String sourcePath, String internalKey, String url, String token) {
		activity.setLoadingVisible(false);
		if (sourcePath != null && sourcePath.equals(picPath)) {
			activity.selectedPics.get(index).tag = url;
			int i = index;
			// Pictures before index are not rechecked. For example, with three pictures where
			// index 1 just finished and picture 2 has no tag, the walk stops at i=2 and picture 2
			// is uploaded next.
			for (; i <= activity.selectedPics.size() - 1; i++) {
				if (activity.selectedPics.get(i).tag != null && !activity.selectedPics.get(i).tag.equals("")) {
					// 判断是否已到最后一张
					if (i == activity.selectedPics.size() - 1) {
						// 图片路径字符串
						StringBuilder imageBuilder = new StringBuilder();
						// Tags are joined with ";" and no trailing separator; for example, a, b
						// and c give "a;b;c".
						for (int j = 0; j < activity.selectedPics.size(); j++) {
							if (j != activity.selectedPics.size() - 1) {
								imageBuilder.append(activity.selectedPics.get(j).tag);
								imageBuilder.append(";");
							} else {
								imageBuilder.append(activity.selectedPics.get(j).tag);
							}
						}
						// 图片数量
						int totalImageCount = activity.selectedPics.size();
						// 发送请求
						activity.publishShare(activity.contentEdit.getText().toString().trim(), totalImageCount, imageBuilder.toString(), 
								activity.productLinkEdit.getText().toString().trim());
					}
				} else {
					break;
				}
			}
			// i reaches size only after the last picture was found uploaded, so nothing more
			// starts once the share is published.
			if (i <= activity.selectedPics.size() - 1) {
				activity.uploadPic(i, true, activity.selectedPics.get(i).displayName);
			}
		} else {
			// displayName is passed as the local path to upload again.
			activity.uploadPic(index, true, activity.selectedPics.get(index).displayName);
		}
	}

	@Override
	public void onFailure(String errorMessage) {
		activity.submitting = false;
		activity.setLoadingVisible(false);
		ToastUtils.showToast(R.string.profile_album_upload_error);
	}

	private final SendNewShareActivity activity;
	private final String picPath;
	private final int index;

}
