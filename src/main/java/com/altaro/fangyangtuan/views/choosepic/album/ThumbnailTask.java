/*
 * Background job for one thumbnail: it loads the bitmap, caches it under its path and posts that
 * path to the loader's handler, so the view is updated on the handler's thread.
 */
package com.altaro.fangyangtuan.views.choosepic.album;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

/**
 * 相册缩略图获取线程
 */
final class ThumbnailTask implements Runnable {
	final ImageView imageView;
	final int imageId;
	final String path;

	ThumbnailTask(ImageView imageView, int imageId, String path) {
		this.imageView = imageView;
		this.imageId = imageId;
		this.path = path;
	}

	// 加载过程（将缩略图数据放入bitmapcache中）
	@Override
	public void run() {
		// 获取相册缩略图
		Bitmap bitmap = AlbumHelper.getThumbnail(imageView.getContext(), imageId, path);
		// A null result caches and posts nothing, so the view keeps its placeholder.
		if (bitmap != null)
		{
			// 放入缓存容器中
			AlbumThumbnailLoader.bitmapCache.put(path, bitmap);
			// 要求主线程调用遍历缓存数据
			Message message = AlbumThumbnailLoader.handler.obtainMessage();
			message.obj = this.path;
			AlbumThumbnailLoader.handler.sendMessage(message);
		}
	}
}
