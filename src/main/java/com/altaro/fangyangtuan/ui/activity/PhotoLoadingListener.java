/*
 * Sizes the detail photo on NewSheepDetailActivity around an image load: at the start from the
 * held picture size if there is one, and on completion from the bitmap's real size, after which
 * initImageZoom runs. The height follows the aspect ratio at full screen width and is capped at
 * imageMaxHeight.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

class PhotoLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final NewSheepDetailActivity activity;

    PhotoLoadingListener(NewSheepDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // -1 in either dimension means no size yet, and the view keeps its layout until the bitmap
        // arrives.
        if (activity.picWidth == -1 || activity.picHeight == -1)
            return;
        ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
        params.width = activity.screenWidth;
        // Multiplying before dividing keeps integer precision: a width of 1080 for an 800 by 600
        // picture gives 1080 * 600 / 800 = 810. imageCropHeight keeps the uncapped 810 even when
        // imageBaseHeight is cut down to the max.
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
        // The bitmap's own size replaces any earlier values, so the layout below uses the real
        // picture.
        activity.picWidth = loadedImage.getWidth();
        activity.picHeight = loadedImage.getHeight();

        ViewGroup.LayoutParams params = activity.photoView.getLayoutParams();
        params.width = activity.screenWidth;
        activity.imageCropHeight = activity.imageBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
        if (activity.imageBaseHeight > activity.imageMaxHeight)
            activity.imageBaseHeight = activity.imageMaxHeight;
        params.height = activity.imageBaseHeight;
        activity.photoView.setLayoutParams(params);

        // Runs only after the heights are set, so initImageZoom sees the sizes from this
        // bitmap.
        activity.initImageZoom();
    }
}
