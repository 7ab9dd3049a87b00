/*
 * Turns UploadWorker outcomes into messages for the task's reply handler, which runs on the thread
 * that created it. onFailure sends msgText with the local path as text, onSuccess sends msgResult
 * with the full UploadResult, and onStart sends nothing.
 */
package com.altaro.fangyangtuan.utils.upload;

import android.os.Message;

import com.altaro.fangyangtuan.utils.upload.UploadWorker.UploadResult;
import com.altaro.fangyangtuan.utils.upload.UploadWorker.UploadWorkerCallback;

/**
 * 图片上传callback 数据源处理
 */
class UploadTaskCallback implements UploadWorkerCallback {

	final UploadTask task;

	UploadTaskCallback(UploadTask task) {
		this.task = task;
	}

	public void onStart(UploadResult result) {

	}

	public void onFailure(UploadResult result) {
		Message msg = new Message();
		msg.what = task.owner.msgText;
		msg.obj = result.path;
		task.replyHandler.sendMessage(msg);
	}

	public void onSuccess(UploadResult result) {
		Message msg = new Message();
		msg.what = task.owner.msgResult;
		msg.obj = result;
		task.replyHandler.sendMessage(msg);
	}

}
