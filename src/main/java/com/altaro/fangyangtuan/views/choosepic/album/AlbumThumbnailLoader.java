/*
 * Loads album thumbnails into ImageViews asynchronously and caches them by path. A cache miss
 * shows a placeholder and queues a ThumbnailTask, whose bitmap is cached and then drawn when
 * handler calls showCachedBitmap again.
 */
package com.altaro.fangyangtuan.views.choosepic.album;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.Logger;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册缩略图加载器
 */
public class AlbumThumbnailLoader
{
	static ExecutorService executor = Executors.newFixedThreadPool(10);// 固定10个线程池

	static HashMap pendingViews = new HashMap(128);// 缩略图路径对应ImageView

	/**
	 * LruCache counts each entry as size 1 by default, so this holds up to 128 bitmaps before
	 * evicting the least recently used.
	 */
	static LruCache bitmapCache = new LruCache(128);// 缩略图路径对应Bitmap缓存

	static Handler handler = new ThumbnailHandler();

	/**
	 * Returns true for any live cached bitmap, even when nothing is drawn because the view for
	 * path is gone or its tag now holds another path after reuse.
	 */
	static synchronized boolean showCachedBitmap(String path)
	{
		Bitmap bitmap = (Bitmap) bitmapCache.get(path);// 缓存有数据
		if (bitmap != null){
			if (!bitmap.isRecycled()){
				ImageView imageView = (ImageView) pendingViews.get(path);// 相册容器里有数据
				if (imageView != null){
					Object obj = imageView.getTag();
					if (obj != null && obj instanceof String){
						if(obj.equals(path)){// 对应的ImageView
							imageView.setImageBitmap(bitmap);
						}
					}
				}
			}
			else {
				Logger.log("AsynThumbnailAlbumImages", "Bitmap Recycle");
				return false;
			}
		}
		else {
			bitmapCache.remove(path);// 移除缓存
			Logger.log("AsynThumbnailAlbumImages", "Bitmap Null");// 缓存无数据
			return false;
		}
		return true;
	}

	public static void loadThumbnail(ImageView imageView, int id, String path)
	{
		pendingViews.put(path, imageView);// 相册缓存开始
		// The map entry and tag are set before the cache check, because showCachedBitmap finds the
		// view by path and draws only while its tag still matches.
		imageView.setTag(path);
		if (!showCachedBitmap(path)){
			imageView.setImageResource(R.drawable.ic_album_default);// 设置默认相册缩略图
			executor.execute(new ThumbnailTask(imageView, id, path));
		}
	}

	public static void clearPendingViews()
	{
		pendingViews.clear();
	}
}
