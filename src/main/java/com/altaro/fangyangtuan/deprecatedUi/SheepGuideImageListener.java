/*
 * Sizes the guide activity's photo view around an image load. At the start it uses the picture
 * size already known. At completion it uses the loaded bitmap, which also replaces the stored
 * size, and then sets up photo zoom. Failures and cancels leave the view as it is.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

class SheepGuideImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final NewSheepGuideActivity activity;

    SheepGuideImageListener(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        // A value of -1 marks an unknown size; the view is then sized only in onLoadingComplete.
        if (activity.picWidth != -1 && activity.picHeight != -1) {
            ViewGroup.LayoutParams lp = activity.photoView.getLayoutParams();
            lp.width = activity.screenWidth;
            // The height keeps the picture's aspect ratio at full screen width, e.g. a 720 wide
            // screen and a 1000x500 picture give 720*500/1000 = 360; photoCropThreshold keeps this
            // uncapped value.
            activity.photoBaseHeight = activity.photoCropThreshold = activity.screenWidth * activity.picHeight / activity.picWidth;
            // The shown height is capped at photoMinHeight, e.g. a cap of 300 turns 360 into 300.
            if (activity.photoBaseHeight > activity.photoMinHeight) {
                activity.photoBaseHeight = activity.photoMinHeight;
            }
            lp.height = activity.photoBaseHeight;
            activity.photoView.setLayoutParams(lp);
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
        // The bitmap's real size overwrites the size passed in, so the layout and initPhotoZoom
        // work from actual pixels.
        activity.picWidth = loadedImage.getWidth();
        activity.picHeight = loadedImage.getHeight();
        ViewGroup.LayoutParams lp = activity.photoView.getLayoutParams();
        lp.width = activity.screenWidth;
        activity.photoBaseHeight = activity.photoCropThreshold = activity.screenWidth * activity.picHeight / activity.picWidth;
        if (activity.photoBaseHeight > activity.photoMinHeight) {
            activity.photoBaseHeight = activity.photoMinHeight;
        }
        lp.height = activity.photoBaseHeight;
        activity.photoView.setLayoutParams(lp);
        // initPhotoZoom runs only after the final size has been set.
        activity.initPhotoZoom();
    }
}
