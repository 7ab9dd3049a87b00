/*
 * Avatar-load callback created by ReplyRecyclerAdapter on each bind; it holds the adapter
 * reference but leaves all four callbacks empty, so a load starting, completing, being cancelled
 * or failing changes nothing in the rows.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

class ReplyRecyclerImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final ReplyRecyclerAdapter adapter;
    
	ReplyRecyclerImageListener(ReplyRecyclerAdapter adapter){
        this.adapter = adapter;
    }
	
	@Override
    public void onLoadingStarted(String imageUri, View view){
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view){
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason){
    }
}
