/*
 * Static front for Universal Image Loader. It sets the library up with a memory cache sized from
 * the device's per-app memory class, then loads URLs into ImageViews with a general or an avatar
 * placeholder; both cache in memory and on disk. Load calls initialize the library on first use
 * and log library errors instead of throwing them. A shared listener fades an image in only the
 * first time its URI completes in this process, tracked in a synchronized list. Other helpers
 * evict or recycle cached entries for one URI or return the disk cache folder.
 */
package com.altaro.fangyangtuan.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.Logger;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoader {
	/**
	 * One eighth of the app's memory class, in bytes. For example, a memory class of 64 MB gives
	 * 64 * 1048576 / 8 = 8388608 bytes, about 8 MB. This is evaluated when the class loads, so
	 * App.getInstance() must already return the application.
	 */
	private static final int memoryCacheSize = ((ActivityManager) App.getInstance()
			.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()
			* (1024 * 1024) / 8;

	private static com.nostra13.universalimageloader.core.listener.ImageLoadingListener defaultListener = new FadeInListener();
	/**
	 * URIs that have already faded in. This class only adds to it, so it grows with each distinct
	 * URI shown.
	 */
	static final List loadedUrls = Collections
			.synchronizedList(new LinkedList<String>());

	private static ImageLoaderConfiguration loaderConfig = null;

	private static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.fangyangtuan_default)
			.showImageForEmptyUri(R.drawable.fangyangtuan_default)
			.showImageOnFail(R.drawable.fangyangtuan_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	private static DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.fangyangtuan_avatar)
			.showImageForEmptyUri(R.drawable.fangyangtuan_avatar)
			.showImageOnFail(R.drawable.fangyangtuan_avatar).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	/**
	 * Uses three loader threads at priority 3 and a 200 MB disk cache capped at 50 files named by
	 * the MD5 of the URI. It keeps one cached size per image in memory and serves the newest
	 * request first.
	 */
	public static void initLoader() {
		// build the loader configuration and apply it
		loaderConfig = new ImageLoaderConfiguration.Builder(App.getInstance())
				.writeDebugLogs()
				.threadPriority(3)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCacheSize(memoryCacheSize)
				.diskCacheSize(200 * 1024 * 1024)
				.diskCacheFileCount(50)
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(loaderConfig);
	}

	public static void loadAvatar(ImageView view, String url) {
		try {
			// loaderConfig doubles as the initialized flag, so the first load of any kind sets the
			// library up. If initLoader(Context) ran earlier it has already set the field, and
			// this step is skipped.
			if (loaderConfig == null) {
				initLoader();
			}
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, avatarOptions,
					defaultListener);
		} catch (Exception e) {
			Logger.log("setAsynAvatarImages", e.toString());
		}

	}
	
	/**
	 * Same as the two-argument form, but the caller's listener replaces the fade-in listener, so
	 * no fade happens unless that listener does one.
	 */
	public static void loadAvatar(ImageView view,String url,com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener){
		try {
			if (loaderConfig == null) {
				initLoader();
			}
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, avatarOptions,
					listener);
		} catch (Exception e) {
			Logger.log("setAsynAvatarImages", e.toString());
		}
	}

	public static void loadImage(ImageView view, String url) {
		try {
			if (loaderConfig == null) {
				initLoader();
			}
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, defaultOptions,
					defaultListener);
		} catch (Exception e) {
			Logger.log("setAsynImages", e.toString());
		}

	}
	
	public static void loadImage(ImageView view,String url,com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener){
		try {
			if (loaderConfig == null) {
				initLoader();
			}
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, defaultOptions,
					listener);
		} catch (Exception e) {
			Logger.log("setAsynImages", e.toString());
		}
	}

	/**
	 * Reuses an existing loaderConfig if one is set, otherwise builds a smaller one from the given
	 * context. In both cases it reapplies the config and calls clearMemoryCache() and clearDiskCache().
	 */
	public static void initLoader(Context context) {
		// Reuses whichever config already exists. With none, it builds one that leaves pool size
		// and cache sizes at library defaults. Both caches are then emptied, so later loads fetch
		// every image again.
		if (loaderConfig == null) {
			loaderConfig = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
					.build();
		}
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(loaderConfig);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
	}

	public static void removeFromDiskCache(String uri) {
		com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(uri, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache());
	}

	public static void removeFromMemoryCache(String uri) {
		MemoryCacheUtils.removeFromCache(uri, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache());
	}

	public static File getDiskCacheDir() {
		return com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().getDirectory();
	}

	public static void recycleCachedBitmaps(String uri) {
		// Bitmaps are collected before eviction because eviction drops the cache's references to
		// them. Recycling frees their pixel memory, so a view still showing one of these bitmaps
		// must not draw it again.
		List<Bitmap> list = MemoryCacheUtils.findCachedBitmapsForImageUri(uri, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache());
		removeFromMemoryCache(uri);

		for (Bitmap bitmap : list) {
			if (bitmap != null && !bitmap.isRecycled()) {
				Logger.log("Recycle Memory Cache", uri);
				bitmap.recycle();
			}
		}
	}

	/**
	 * Only the first non-null load of each URI goes through FadeInBitmapDisplayer.animate. The view is cast to
	 * ImageView, so it must be one.
	 */
	private static class FadeInListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !loadedUrls.contains(imageUri);
				if (firstDisplay) {
					// Fades in the view's current drawable over 500 ms; the URI is recorded
					// afterwards so later completions skip the fade.
					com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUrls.add(imageUri);
				}
			}
		}
	}

}
