/*
 * Sizes the detail photo view from the loaded image and then enables photo dragging.
 * onLoadingStarted pre-sizes the view when picWidth and picHeight are already known, not -1.
 * onLoadingComplete always uses the decoded bitmap's dimensions and stores them in the activity
 * first. Both paths set photoBaseHeight to the width-scaled height capped at maxPhotoHeight, and
 * extraSpace to the uncapped value.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShareDetailImageLoadListener implements ImageLoadingListener {

	final ThirdShareDetailActivity activity;
	
	ShareDetailImageLoadListener(ThirdShareDetailActivity thirdsharedetailactivity) {
        activity = thirdsharedetailactivity;
    }

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		// Overwrites any earlier size with the real bitmap's, so later sizing uses the actual
		// image.
		activity.picWidth = loadedBitmap.getWidth();
        activity.picHeight = loadedBitmap.getHeight();
        android.view.ViewGroup.LayoutParams layoutparams = activity.photoView.getLayoutParams();
        layoutparams.width = activity.screenWidth;
        // For example, screenWidth 720 and a 1000x2000 bitmap give 720*2000/1000 = 1440 before the
        // cap.
        activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
        activity.extraSpace = activity.photoBaseHeight;
        if (activity.photoBaseHeight > activity.maxPhotoHeight) {
            activity.photoBaseHeight = activity.maxPhotoHeight;
        }
        layoutparams.height = activity.photoBaseHeight;
        activity.photoView.setLayoutParams(layoutparams);
        // Called after the final layout params are applied, so dragging starts from the settled
        // photo height.
        activity.setupPhotoDrag();	
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Skipped while the size is unknown; onLoadingComplete sizes the view once the bitmap
		// arrives.
		if (activity.picWidth != -1 && activity.picHeight != -1) {
            android.view.ViewGroup.LayoutParams layoutparams = activity.photoView.getLayoutParams();
            layoutparams.width = activity.screenWidth;
            activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
            activity.extraSpace = activity.photoBaseHeight;
            if (activity.photoBaseHeight > activity.maxPhotoHeight) {
                activity.photoBaseHeight = activity.maxPhotoHeight;
            }
            layoutparams.height = activity.photoBaseHeight;
            activity.photoView.setLayoutParams(layoutparams);
        }	
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
