/*
 * Starts image uploads on a shared thread pool and reports each result through an UploadListener.
 * upload and uploadDetail build a server URL with RequestUrls, then pair a fresh handler with a
 * task; the task's callback posts a msgText or msgResult message, which the handler turns into a
 * listener call.
 */
package com.altaro.fangyangtuan.utils.upload;

import android.content.Context;

import com.altaro.fangyangtuan.api.RequestUrls;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 图片上传管理
 */
public class ImageUploader {
	
	// 上传结果回调
	public interface UploadListener {
		void onSuccess(String url,String headPic,String desc);
		void onFailure(String msg);
		void onDetailSuccess(String imagepath,String imageServerUrl,String imageUrl,String desc);
	}

	private static ImageUploader instance = null;
	
	// 上传线程池
	ExecutorService executor = null;

	// 发往主线程的消息类型
	int msgText = 0;
	int msgResult = 1;
	int msgIgnored = 2;
	private int msgFinish = 3;
	private int msgError = 4;
	private int msgCancel = 5;

	public ImageUploader() {
		// Five threads, so up to five uploads run at once and any more wait in the pool's queue.
		executor = Executors.newFixedThreadPool(5);
	}

	public static ImageUploader getInstance() {
		if (instance == null) {
			instance = new ImageUploader();
		}
		return instance;
	}

	// 上传 path 指向的图片, 结果通过 onSuccess / onFailure 返回
	public void upload(Context context,String path, UploadListener listener) {
		String url = RequestUrls.buildListUrl(context);
		this.startUpload(url, path, listener);
	}
	
	// 上传 path 指向的图片, 结果通过 onDetailSuccess / onFailure 返回
	public void uploadDetail(Context context,String path,boolean marked, UploadListener listener){
		String url = RequestUrls.buildMarkUrl(context,marked);
		this.startDetailUpload(url, path, listener);
	}

	private void startUpload(String url, String path, UploadListener listener) {
		// The handler is built on the calling thread, so upload and uploadDetail need a thread
		// with a Looper, normally the main thread, where the listener calls then arrive.
		UploadHandler handler = new UploadHandler(this, listener);
		executor.execute(new UploadTask(this, url, path, handler));
	}
	
	private void startDetailUpload(String url, String path, UploadListener listener) {
		DetailUploadHandler handler = new DetailUploadHandler(this, listener);
		executor.execute(new DetailUploadTask(this, url, path, handler));
	}
}
