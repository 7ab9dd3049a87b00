package com.altaro.fangyangtuan;

import android.app.Application;
import android.content.Context;

import com.altaro.fangyangtuan.image.ImageLoader;

/**
 * The application object. It holds the one instance that code without a screen of its own uses as
 * its Context (request queue, image loader, databases, toasts).
 */
public class App extends Application {

	private static App instance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first: RequestHelper and ImageLoader read it when their classes load.
		instance = this;
		// 初始化图片加载器
		ImageLoader.initLoader();
	}

	public static App getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}
}
