/*
 * Sizes the host's photo view from the picture's aspect ratio twice: at load start from a size
 * already known, and at load end from the real bitmap, after which the host's photo zoom is set
 * up. Both set photoCropHeight to the full height and photoBaseHeight to that height capped at
 * photoMinHeight.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/**
 * Image size load listener.
 */
class SheepGuideImageSizeLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final NewSheepGuideActivity newSheepGuideActivity;

    SheepGuideImageSizeLoadListener(NewSheepGuideActivity newSheepGuideActivity) {
        this.newSheepGuideActivity = newSheepGuideActivity;
    }

    public void onLoadingStarted(String imageUri, View view) {
        // A -1 width or height means the size is not known yet, so the view is left as is until
        // the bitmap arrives.
        if (newSheepGuideActivity.picWidth == -1 || newSheepGuideActivity.picHeight == -1) {
            return;
        }
        ViewGroup.LayoutParams params = newSheepGuideActivity.photoView.getLayoutParams();
        params.width = newSheepGuideActivity.screenWidth;
        newSheepGuideActivity.photoCropHeight = newSheepGuideActivity.photoBaseHeight = newSheepGuideActivity.screenWidth
                * newSheepGuideActivity.picHeight / newSheepGuideActivity.picWidth;
        if (newSheepGuideActivity.photoBaseHeight > newSheepGuideActivity.photoMinHeight) {
            newSheepGuideActivity.photoBaseHeight = newSheepGuideActivity.photoMinHeight;
        }
        params.height = newSheepGuideActivity.photoBaseHeight;
        newSheepGuideActivity.photoView.setLayoutParams(params);
    }

    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap's own size replaces the stored one first, since the height below and later
        // sizing calls read picWidth and picHeight.
        newSheepGuideActivity.picWidth = loadedImage.getWidth();
        newSheepGuideActivity.picHeight = loadedImage.getHeight();
        ViewGroup.LayoutParams params = newSheepGuideActivity.photoView.getLayoutParams();
        params.width = newSheepGuideActivity.screenWidth;
        // A 720-wide screen and a 1000x1500 bitmap give 720*1500/1000 = 1080 as crop height; with
        // photoMinHeight 800 the view gets 800.
        newSheepGuideActivity.photoCropHeight = newSheepGuideActivity.photoBaseHeight = newSheepGuideActivity.screenWidth
                * newSheepGuideActivity.picHeight / newSheepGuideActivity.picWidth;
        if (newSheepGuideActivity.photoBaseHeight > newSheepGuideActivity.photoMinHeight) {
            newSheepGuideActivity.photoBaseHeight = newSheepGuideActivity.photoMinHeight;
        }
        params.height = newSheepGuideActivity.photoBaseHeight;
        newSheepGuideActivity.photoView.setLayoutParams(params);
        // Runs after the layout params and both heights are set, so the zoom setup sees the new
        // values.
        newSheepGuideActivity.initPhotoZoom();
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
