/*
 * Image-load callback used by TagShareAdapter for item photos. When a load completes, it writes
 * the loaded bitmap's pixel width and height onto the FavouriteItem it was created with. Start,
 * failure and cancel events do nothing, so in those cases the item keeps its previous size.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.altaro.fangyangtuan.model.FavouriteItem;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TagShareImageListener implements ImageLoadingListener {

    final TagShareAdapter adapter;
    final FavouriteItem tag;

    TagShareImageListener( TagShareAdapter adapter, FavouriteItem tag ) {

        this.adapter = adapter;
        this.tag = tag;
    }
    @Override
    public void onLoadingStarted( String imageUri, View view ) {

    }
    @Override
    public void onLoadingFailed( String imageUri, View view, FailReason failReason ) {

    }
    @Override
    public void onLoadingComplete( String imageUri, View view, Bitmap loadedImage ) {

        // Each getView call builds its own listener, so the size goes to the item bound at request
        // time even after the row is recycled.
        int width = loadedImage.getWidth();
        int height = loadedImage.getHeight();
        tag.setPicWidth(width);
        tag.setPicHeight(height);
    }
    @Override
    public void onLoadingCancelled( String imageUri, View view ) {

    }
}
