/*
 * Created on each bind by RevelationAdapter for one DetailInfo; when the picture finishes loading
 * it stores the bitmap's pixel width and height on the item captured at construction, not on
 * whatever item the row shows by then. The started, cancelled and failed callbacks do nothing, so
 * the stored size stays unchanged in those cases.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.altaro.fangyangtuan.model.DetailInfo;

class RevelationImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final RevelationAdapter adapter;
	final DetailInfo item;
    
	RevelationImageListener(RevelationAdapter adapter, DetailInfo item) {
            this.adapter = adapter;
            this.item = item;
        }
	
	@Override
    public void onLoadingStarted(String imageUri, View view){
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
    	item.setPicWidth(loadedImage.getWidth());
    	item.setPicHeight(loadedImage.getHeight());
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view){
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason){
    }
}
