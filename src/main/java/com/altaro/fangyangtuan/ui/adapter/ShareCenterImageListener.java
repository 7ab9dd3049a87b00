/*
 * Image-load callback used by ShareCenterAdapter for product images. When a load completes, it
 * writes the loaded bitmap's pixel width and height onto the ShareInfo it was created with. Start,
 * failure and cancel events do nothing, so in those cases the share keeps its earlier size.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.altaro.fangyangtuan.model.ShareInfo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShareCenterImageListener implements ImageLoadingListener {

    final ShareCenterAdapter adapter;
    final ShareInfo share;

    ShareCenterImageListener( ShareCenterAdapter adapter, ShareInfo share ) {

        this.adapter = adapter;
        this.share = share;
    }
    @Override
    public void onLoadingStarted( String imageUri, View view ) {

    }
    @Override
    public void onLoadingFailed( String imageUri, View view, FailReason failReason ) {

    }
    @Override
    public void onLoadingComplete( String imageUri, View view, Bitmap loadedImage ) {

        // Each getView call creates its own listener, so the size goes to the share bound at
        // request time even after the row is recycled.
        int width = loadedImage.getWidth();
        int height = loadedImage.getHeight();
        share.setPicWidth( width );
        share.setPicHeight( height );
    }
    @Override
    public void onLoadingCancelled( String imageUri, View view ) {

    }
}
