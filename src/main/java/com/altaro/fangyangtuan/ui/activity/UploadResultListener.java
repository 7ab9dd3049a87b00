/*
 * Listener for photo uploads started from ConfirmAppealActivity. On a detailed success it hides
 * the loading indicator. Only when the upload key equals the activity's imagePath does it store
 * the URL, submit the appeal text with it, evict prefix + url from the image caches and toast the
 * response. On failure it deletes the local photo files, clears their paths and toasts an upload
 * error.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.utils.upload.ImageUploader;

class UploadResultListener implements ImageUploader.UploadListener {
	final ConfirmAppealActivity activity;
	
	UploadResultListener(ConfirmAppealActivity context) {
		this.activity = context;
	}
	
	@Override
	public void onSuccess(String key, String sUrl, String response) {}

	@Override
	public void onDetailSuccess(String key, String prefix, String url, String response) {
		activity.setLoadingVisible(false);
		
		// An upload whose key differs from imagePath, or is null, only hides the loading
		// indicator.
		if (key != null && key.equals(activity.imagePath)) {
			EditText etAppeal = (EditText)activity.findViewById(R.id.et_appeal);
			// uploadedUrl is stored before either submit call, and both calls read it back as the
			// image URL.
			activity.uploadedUrl = url;
			// Rank -1 submits through submitAppeal with the extra "3" argument. Any other rank
			// uses submitAppealWithoutImage.
			if (activity.info.getRank().intValue() == -1) {
				activity.submitAppeal(activity.info.getLevel(), "3", etAppeal.getText().toString().trim(), activity.uploadedUrl);
			} else {
				activity.submitAppealWithoutImage(activity.info.getLevel(), etAppeal.getText().toString().trim(), activity.uploadedUrl);
			}
			// prefix + url is the full cache key; prefix "p/" and url "a.jpg" evict "p/a.jpg" from
			// the disk and bitmap caches.
			ImageLoader.removeFromDiskCache(prefix + url);
			ImageLoader.recycleCachedBitmaps(prefix + url);
			ToastUtils.showToast(response);
		}
	}

	@Override
	public void onFailure(String response) {
		activity.setLoadingVisible(false);
		
		// Both paths are deleted and nulled on failure, so the next attempt starts without a
		// photo.
		if (activity.cameraPath != null) {
			PublicFunction.deleteFileByPath(activity.cameraPath);
			activity.cameraPath = null;
		}
		if (activity.imagePath != null) {
			PublicFunction.deleteFileByPath(activity.imagePath);
			activity.imagePath = null;
		}
		ToastUtils.showToast(R.string.profile_album_upload_error);
	}

}
