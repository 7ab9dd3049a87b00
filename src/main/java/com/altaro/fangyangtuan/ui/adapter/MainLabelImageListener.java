/*
 * Receives image-loading callbacks for one row of MainLabelAdapter. When a load completes, it
 * writes the bitmap's pixel width and height into the FavouriteItem it was built with. The start,
 * failure and cancel callbacks do nothing, so in those cases the item's stored size stays as it
 * was.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.altaro.fangyangtuan.model.FavouriteItem;

/**
 * PACKAGE: com.altaro.fangyangtuan.ui.adapter
 * 
 */

/**
 * DESCRIPTION: 设置图像宽高
 * 
 */
class MainLabelImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final MainLabelAdapter adapter;
    final FavouriteItem item;
    
    MainLabelImageListener(MainLabelAdapter adapter, FavouriteItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
    
    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        item.setPicWidth(loadedImage.getWidth());
        item.setPicHeight(loadedImage.getHeight());
    }
    
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
