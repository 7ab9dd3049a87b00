package com.altaro.fangyangtuan.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.a.g;
import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.c.e;
import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.Logger;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoader {
	/**
	 * getMemoryClass() gives the app heap limit in megabytes, so this is one eighth of the heap in
	 * bytes. For example, a class of 64 gives 64 * 1048576 / 8 = 8388608. It is evaluated once
	 * when the class loads, so App.getInstance() must already be set by then.
	 */
	private static final int memoryCacheSize = ((ActivityManager) App.getInstance()
			.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()
			* (1024 * 1024) / 8;

	private static com.c.a.b.f.a_2 defaultListener = new FadeInListener();
	/**
	 * Holds every URI that FadeInListener has already animated, so repeat displays skip the
	 * animation. It is a synchronized wrapper because callbacks and callers may touch it from
	 * different threads.
	 */
	static final List loadedUrls = Collections
			.synchronizedList(new LinkedList<String>());

	private static e_2 loaderConfig = null;

	private static c_2 defaultOptions = new c_2.a_2()
			.a(R.drawable.fangyangtuan_default)
			.b(R.drawable.fangyangtuan_default)
			.c(R.drawable.fangyangtuan_default).a(true).b(true).c(true).a();

	private static c_2 avatarOptions = new c_2.a_2()
			.a(R.drawable.fangyangtuan_avatar)
			.b(R.drawable.fangyangtuan_avatar)
			.c(R.drawable.fangyangtuan_avatar).a(true).b(true).c(true).a();

	/**
	 * Setting loaderConfig here is what the load methods test to decide whether to initialize
	 * lazily.
	 */
	public static void initLoader() {
		// build the loader configuration and apply it
		loaderConfig = new e_2.a_2(App.getInstance())
				.b()
				.b(3)
				.a(3)
				.a()
				.c(memoryCacheSize)
				.d(200 * 1024 * 1024)
				.e(50)
				.a(new com.c.a.a.a.b.c())
				.a(g.LIFO).c();

		d_2.a().a(loaderConfig);
	}

	public static void loadAvatar(ImageView view, String url) {
		try {
			// Loads may run before any explicit init. Once loaderConfig is set, this branch is
			// skipped.
			if (loaderConfig == null) {
				initLoader();
			}
			d_2.a().a(url, view, avatarOptions,
					defaultListener);
		} catch (Exception e) {
			Logger.log("setAsynAvatarImages", e.toString());
		}

	}
	
	public static void loadAvatar(ImageView view,String url,com.c.a.b.f.a_2 listener){
		try {
			if (loaderConfig == null) {
				initLoader();
			}
			d_2.a().a(url, view, avatarOptions,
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
			d_2.a().a(url, view, defaultOptions,
					defaultListener);
		} catch (Exception e) {
			Logger.log("setAsynImages", e.toString());
		}

	}
	
	public static void loadImage(ImageView view,String url,com.c.a.b.f.a_2 listener){
		try {
			if (loaderConfig == null) {
				initLoader();
			}
			d_2.a().a(url, view, defaultOptions,
					listener);
		} catch (Exception e) {
			Logger.log("setAsynImages", e.toString());
		}
	}

	/**
	 * Reuses an existing loaderConfig if one is set, otherwise builds a smaller one from the given
	 * context. In both cases it reapplies the config and calls c() and e().
	 */
	public static void initLoader(Context context) {
		if (loaderConfig == null) {
			loaderConfig = new e_2.a_2(context).b(3).a()
					.a(new com.c.a.a.a.b.c()).a(g.LIFO)
					.c();
		}
		d_2.a().a(loaderConfig);
		d_2.a().c();
		d_2.a().e();
	}

	public static void removeFromDiskCache(String uri) {
		com.c.a.c.a_2.a(uri, d_2.a().d());
	}

	public static void removeFromMemoryCache(String uri) {
		e.b(uri, d_2.a().b());
	}

	public static File getDiskCacheDir() {
		return d_2.a().d().a();
	}

	public static void recycleCachedBitmaps(String uri) {
		// The bitmaps are gathered before the entries are removed, because a lookup after removal
		// would find nothing. They are recycled only after removal, so the cache can no longer
		// hand them out.
		List<Bitmap> list = e.a(uri, d_2.a().b());
		removeFromMemoryCache(uri);

		for (Bitmap bitmap : list) {
			if (bitmap != null && !bitmap.isRecycled()) {
				Logger.log("Recycle Memory Cache", uri);
				bitmap.recycle();
			}
		}
	}

	/**
	 * Only the first non-null load of each URI goes through com.c.a.b.c.b_2.a. The view is cast to
	 * ImageView, so it must be one.
	 */
	private static class FadeInListener extends com.c.a.b.f.c {
		@Override
		public void a(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !loadedUrls.contains(imageUri);
				if (firstDisplay) {
					com.c.a.b.c.b_2.a(imageView, 500);
					loadedUrls.add(imageUri);
				}
			}
		}
	}

}
