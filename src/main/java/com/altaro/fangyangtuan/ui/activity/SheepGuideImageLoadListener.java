/*
 * Before the photo loads, sizes the host's photo view to full screen width and a height taken from
 * the picture's aspect ratio; the other three callbacks do nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/**
 * Image load listener to specify the display properties of the photo.
 */
class SheepGuideImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final NewSheepGuideActivity newSheepGuideActivity;

    SheepGuideImageLoadListener(NewSheepGuideActivity newSheepGuideActivity) {
        this.newSheepGuideActivity = newSheepGuideActivity;
    }

    public void onLoadingStarted(String imageUri, View view) {
        ViewGroup.LayoutParams params = newSheepGuideActivity.photoView.getLayoutParams();
        params.width = newSheepGuideActivity.screenWidth;
        // Integer math: a 1080-wide screen and an 800x600 picture give 1080*600/800 = 810, stored
        // in both photoCropHeight and photoBaseHeight. picWidth must not be zero here.
        newSheepGuideActivity.photoCropHeight = newSheepGuideActivity.photoBaseHeight = newSheepGuideActivity.screenWidth
                * newSheepGuideActivity.picHeight / newSheepGuideActivity.picWidth;
        // Only photoBaseHeight is capped at photoMinHeight; photoCropHeight keeps the full value,
        // e.g. 810 against a cap of 600.
        if (newSheepGuideActivity.photoBaseHeight > newSheepGuideActivity.photoMinHeight) {
            newSheepGuideActivity.photoBaseHeight = newSheepGuideActivity.photoMinHeight;
        }
        params.height = newSheepGuideActivity.photoBaseHeight;
        newSheepGuideActivity.photoView.setLayoutParams(params);
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
