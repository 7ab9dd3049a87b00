package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Sizes the detail photo view to the screen width as an image load starts, scaling the height by
 * picHeight/picWidth and capping it at maxPhotoHeight. The other loading callbacks do nothing.
 */
class ShareDetailImageSizeListener implements ImageLoadingListener {

	final ThirdShareDetailActivity activity;
	
	ShareDetailImageSizeListener(ThirdShareDetailActivity thirdsharedetailactivity) {
        activity = thirdsharedetailactivity;
    }

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Unlike ShareDetailImageLoadListener, there is no -1 check, so picWidth and picHeight
		// must already hold real dimensions when this runs.
		android.view.ViewGroup.LayoutParams layoutparams = activity.photoView.getLayoutParams();
        layoutparams.width = activity.screenWidth;
        // For example, screenWidth 1080 and a 1200x900 picture give 1080*900/1200 = 810.
        // extraSpace keeps 810 even when photoBaseHeight is capped lower.
        activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
        activity.extraSpace = activity.photoBaseHeight;
        if (activity.photoBaseHeight > activity.maxPhotoHeight) {
            activity.photoBaseHeight = activity.maxPhotoHeight;
        }
        layoutparams.height = activity.photoBaseHeight;
        activity.photoView.setLayoutParams(layoutparams);	
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
