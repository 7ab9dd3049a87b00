package com.altaro.fangyangtuan.utils;

import com.altaro.fangyangtuan.App;

/**
 * Clears the app's internal cache directory, where the request queue and the WebView keep their
 * cached responses.
 */
public class CacheManager {

	private static CacheManager instance = null;

	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	public void clearCache() {
		PublicFunction.deleteContents(App.getContext().getCacheDir());
	}
}
