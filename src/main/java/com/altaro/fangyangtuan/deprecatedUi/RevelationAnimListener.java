/*
 * Sizes and fills the photo view when the transition library sets up its animated views, then
 * makes the activity's own photo view visible when the transition ends. Both callbacks read and
 * write size fields on the activity; the start, update and cancel hooks do nothing.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altaro.fangyangtuan.image.ImageLoader;

class RevelationAnimListener implements com.kale.activityoptions.transition.TransitionCompat.ViewAnimationListener {

    final RevelationActivity activity;

    RevelationAnimListener(RevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitAnimationViews(View target, int ratio) {
        // A picture size of -1 means unknown; the view then keeps its layout size and no image is
        // loaded here.
        if (activity.picWidth != -1 && activity.picHeight != -1) {
            ImageView targetImage = (ImageView) target;
            ViewGroup.LayoutParams lp = targetImage.getLayoutParams();
            lp.width = activity.screenWidth;
            // The height scales the picture to the full screen width in integer math, e.g. a 1080
            // wide screen and an 800x600 picture give 1080*600/800 = 810; photoCropHeight keeps
            // this uncapped value.
            activity.photoBaseHeight = activity.photoCropHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
            // The shown height is capped at photoTargetHeight, e.g. with a cap of 600 the 810
            // above becomes 600.
            if (activity.photoBaseHeight > activity.photoTargetHeight) {
                activity.photoBaseHeight = activity.photoTargetHeight;
            }
            lp.height = activity.photoBaseHeight;
            targetImage.setLayoutParams(lp);
            ImageLoader.loadImage(targetImage, activity.photoUrl);
        }
    }

    @Override
    public void onViewAnimationEnd(View target, Animator animation) {
        // The activity's own photo view becomes visible only once the transition has ended.
        activity.photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewAnimationStart(View target, Animator animation) {
    }

    @Override
    public void onViewAnimationUpdate(View target, ValueAnimator valueAnimator, float ratio) {
    }

    @Override
    public void onViewAnimationCancel(View target, Animator animation) {
    }
}
