/*
 * Runs one detail upload on a pool thread. The first string passed in is stored as path and used
 * as UploadWorker's target URL, and the second, stored as name, goes into result.path as the local
 * file to send.
 */
package com.altaro.fangyangtuan.utils.upload;

import android.os.Handler;

import com.altaro.fangyangtuan.utils.upload.UploadWorker.UploadResult;

/*
 * 在线程池中执行上传
 */
class DetailUploadTask implements Runnable {
	
	final String path;
	final String name;
	final Handler replyHandler;
	final ImageUploader owner;

	DetailUploadTask(ImageUploader uploader, String path, String name, Handler handler) {
		owner = uploader;
		
		this.path = path;
		this.name = name;
		replyHandler = handler;
	}

	public void run() {
		UploadWorker loader = new UploadWorker(path);
		UploadResult result = new UploadResult();
		result.path = this.name;
		// execute blocks this pool thread until the post finishes.
		loader.execute(result, new DetailUploadTaskCallback(this));
	}
}
