/*
 * Reports whether the device has an active network that is both available and connected; a missing
 * ConnectivityManager, no active network or any exception gives false.
 */
package com.altaro.fangyangtuan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络相关方法工具类
 */
public class NetworkUtils {

	/**
	 * 判断网络是否已经连接(Connected)
	 * 
	 * @param cxt
	 *            上下文
	 * @return true:网络连接属于连接状态；false:网络连接已断开
	 */
	public static boolean isNetworkAvailable(Context cxt) {
		// The catch turns any failure, such as a null context, into false instead of an exception.
		try {
			ConnectivityManager cm = (ConnectivityManager) cxt
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo NetworkInfo = cm.getActiveNetworkInfo();

				if (NetworkInfo != null && NetworkInfo.isAvailable()
						&& NetworkInfo.isConnected()) {
					return true; // 网络连接属于连接状态
				} else {
					return false; // 网络连接已断开
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

}
