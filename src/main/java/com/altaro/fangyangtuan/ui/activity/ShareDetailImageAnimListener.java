/*
 * Sizes the view used in the shared-element transition to the photo's aspect ratio and reveals the
 * real photo view when the animation ends. Sizing reads picWidth, picHeight, screenWidth and
 * maxPhotoHeight from the activity. It writes back photoBaseHeight, the displayed height capped at
 * maxPhotoHeight, and extraSpace, the uncapped height. The same computation appears in the two
 * image-loading listeners.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.altaro.fangyangtuan.image.ImageLoader;
import com.kale.activityoptions.transition.TransitionCompat;

class ShareDetailImageAnimListener implements TransitionCompat.ViewAnimationListener {

	final ThirdShareDetailActivity activity;

	ShareDetailImageAnimListener(ThirdShareDetailActivity thirdsharedetailactivity) {
        activity = thirdsharedetailactivity;
    }

	@Override
	public void onInitAnimationViews(View view, int gravity) {
		// -1 marks an unknown dimension; without both sizes, the view keeps its layout and no
		// image is loaded here.
		if (activity.picWidth != -1 && activity.picHeight != -1) {
            ImageView imageview = (ImageView) view;
            android.view.ViewGroup.LayoutParams layoutparams = imageview.getLayoutParams();
            layoutparams.width = activity.screenWidth;
            // Integer math, so the result is truncated. With screenWidth 1080 and an 800x600
            // picture, 1080*600/800 = 810.
            activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
            activity.extraSpace = activity.photoBaseHeight;
            // With maxPhotoHeight 700, the view becomes 700 tall while extraSpace stays 810.
            if (activity.photoBaseHeight > activity.maxPhotoHeight) {
                activity.photoBaseHeight = activity.maxPhotoHeight;
            }
            layoutparams.height = activity.photoBaseHeight;
            imageview.setLayoutParams(layoutparams);
            ImageLoader.loadImage(imageview, activity.photoUrl);
        }
		
	}

	@Override
	public void onViewAnimationUpdate(View view, ValueAnimator valueanimator, float f) {
		
	}

	@Override
	public void onViewAnimationStart(View view, Animator animator) {
		
	}

	@Override
	public void onViewAnimationEnd(View view, Animator animator) {
		// The real photo view is shown only after the transition view has finished animating.
		activity.photoView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onViewAnimationCancel(View view, Animator animator) {
		
	}

}
