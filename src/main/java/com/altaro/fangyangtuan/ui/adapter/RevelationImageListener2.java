/*
 * Image-load callback used by RevelationAdapter2 for avatars. When a load completes, it copies the
 * loaded bitmap's pixel width and height onto the DetailInfo it was built with. Start, failure and
 * cancel events leave the item's recorded size untouched.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.altaro.fangyangtuan.model.DetailInfo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class RevelationImageListener2 implements ImageLoadingListener {

    final RevelationAdapter2 adapter;
    final DetailInfo revelation;

    RevelationImageListener2( RevelationAdapter2 adapter, DetailInfo revelation ) {

        this.adapter = adapter;
        this.revelation = revelation;
    }
    @Override
    public void onLoadingStarted( String imageUri, View view ) {

    }
    @Override
    public void onLoadingFailed( String imageUri, View view, FailReason failReason ) {

    }
    @Override
    public void onLoadingComplete( String imageUri, View view, Bitmap loadedImage ) {

        // Each bind creates its own listener, so the size lands on the item that was bound when
        // the request began, even if the row is reused later.
        int width = loadedImage.getWidth();
        int height = loadedImage.getHeight();
        revelation.setPicWidth(width);
        revelation.setPicHeight(height);
    }
    @Override
    public void onLoadingCancelled( String imageUri, View view ) {

    }
}
