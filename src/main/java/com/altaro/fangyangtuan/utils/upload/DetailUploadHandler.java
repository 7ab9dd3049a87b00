/*
 * Delivers one upload's outcome to its UploadListener on the thread whose Looper was current when
 * the handler was built. msgResult carries the UploadResult and becomes onDetailSuccess, msgText
 * carries the local image path and becomes onFailure, msgIgnored is dropped, and other codes go to
 * Handler's default.
 */
package com.altaro.fangyangtuan.utils.upload;

import android.os.Handler;
import android.os.Message;

import com.altaro.fangyangtuan.utils.upload.ImageUploader.UploadListener;
import com.altaro.fangyangtuan.utils.upload.UploadWorker.UploadResult;

/*
 * 在主线程中分发上传结果
 */
class DetailUploadHandler extends Handler {
	
	final ImageUploader owner;
	final UploadListener listener;

	DetailUploadHandler(ImageUploader uploader, UploadListener listener) {
		owner = uploader;
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == owner.msgResult) {
			if (listener != null) {
				UploadResult result = (UploadResult) msg.obj;
				// result.path holds the local image path that was given to uploadDetail.
				listener.onDetailSuccess(result.path, result.imageServerUrl, result.imageUrl,result.desc);
			}
		} else if (msg.what == owner.msgIgnored) {
			// 忽略的消息不做处理
		} else if (msg.what == owner.msgText) {
			if (listener != null)
				listener.onFailure((String) msg.obj);
		} else {
			super.handleMessage(msg);
		}
	}
}
