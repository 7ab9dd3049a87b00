/*
 * Writes debug-level messages to the Android log under the caller's tag.
 */
package com.altaro.fangyangtuan.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class Logger {

	public static void log(String tag, String msg) {
		// String.valueOf turns a null message into the text "null".
		Log.d(tag, String.valueOf(msg));
	}
}
