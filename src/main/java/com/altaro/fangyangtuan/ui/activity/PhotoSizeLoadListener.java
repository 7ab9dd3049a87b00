/*
 * Sizes the detail photo on NewSheepDetailActivity as soon as an image load starts, using the
 * picWidth and picHeight already held by the activity; the other load events do nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

class PhotoSizeLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final NewSheepDetailActivity activity;

    PhotoSizeLoadListener(NewSheepDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
        params.width = activity.screenWidth;
        // Requires a positive picWidth; the height is the full width scaled by picHeight /
        // picWidth, for example 720 * 400 / 600 = 480, and imageCropHeight keeps that value before
        // the imageMaxHeight cap.
        activity.imageCropHeight = activity.imageBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
        if (activity.imageBaseHeight > activity.imageMaxHeight)
            activity.imageBaseHeight = activity.imageMaxHeight;
        params.height = activity.imageBaseHeight;
        activity.photoView.setLayoutParams(params);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }
}
