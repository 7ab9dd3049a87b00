/*
 * Image-load callback that stores the loaded bitmap's width and height on the favourite item it
 * was built for. The started, failed and cancelled events do nothing.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.altaro.fangyangtuan.model.FavouriteItem;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FavouriteImageListener implements ImageLoadingListener {
	final FavouriteItem item;
	final FavouriteAdapter adapter;

	FavouriteImageListener(FavouriteAdapter adapter, FavouriteItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onLoadingStarted(String string, View view) {
	}

	@Override
	public void onLoadingFailed(String string, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String string, View view, Bitmap bitmap) {
		// Sizes change only on a completed load, so an item whose image fails or is cancelled
		// keeps its earlier values.
		this.item.setPicWidth(bitmap.getWidth());
		this.item.setPicHeight(bitmap.getHeight());
	}

	@Override
	public void onLoadingCancelled(String string, View view) {
	}
}
