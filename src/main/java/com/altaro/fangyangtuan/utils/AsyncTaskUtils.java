/*
 * Starts an AsyncTask on the shared thread pool from API 11, and with plain execute() on older
 * releases.
 */
package com.altaro.fangyangtuan.utils;

import android.os.AsyncTask;
import android.os.Build;

/**
 * 多线程服务相关方法工具类
 */
public class AsyncTaskUtils {

	@SuppressWarnings({ "unchecked", "deprecation" })
	public static void executeTask(final AsyncTask task, final Object... params) {

		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		} else {
			task.execute(params);
		}

	}
}
