/*
 * Transition listener that, when the shared photo view is set up for the activity transition,
 * sizes it to screen width and the picture's aspect-ratio height, then starts loading the photo
 * into it. The four animation callbacks do nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altaro.fangyangtuan.image.ImageLoader;

/**
 * A listener for ActivityOptions that sets the height of the photo image view.
 */
class SheepGuideImageSizer implements com.kale.activityoptions.transition.TransitionCompat.ViewAnimationListener {
    final NewSheepGuideActivity newSheepGuideActivity;

    SheepGuideImageSizer(NewSheepGuideActivity newSheepGuideActivity) {
        this.newSheepGuideActivity = newSheepGuideActivity;
    }

    public void onInitAnimationViews(View view, int transitionId) {
        // With an unknown size (-1) the method returns before the load call, so this listener
        // loads no image into the view.
        if (newSheepGuideActivity.picWidth == -1 || newSheepGuideActivity.picHeight == -1) {
            return;
        }
        ViewGroup.LayoutParams params = ((ImageView) view).getLayoutParams();
        params.width = newSheepGuideActivity.screenWidth;
        // Same sizing as the image load listeners: e.g. a 1080 screen and a 600x900 picture give
        // 1620 as photoCropHeight, and photoBaseHeight becomes the smaller of 1620 and
        // photoMinHeight.
        newSheepGuideActivity.photoCropHeight = newSheepGuideActivity.photoBaseHeight = newSheepGuideActivity.screenWidth
                * newSheepGuideActivity.picHeight / newSheepGuideActivity.picWidth;
        if (newSheepGuideActivity.photoBaseHeight > newSheepGuideActivity.photoMinHeight) {
            newSheepGuideActivity.photoBaseHeight = newSheepGuideActivity.photoMinHeight;
        }
        params.height = newSheepGuideActivity.photoBaseHeight;
        ((ImageView) view).setLayoutParams(params);
        // Loading comes after setLayoutParams, so the image goes into a view already at its final
        // size.
        ImageLoader.loadImage(((ImageView) view), newSheepGuideActivity.photoUrl);
    }

    public void onViewAnimationStart(View view, Animator animator) {
    }

    public void onViewAnimationEnd(View view, Animator animator) {
    }

    public void onViewAnimationCancel(View view, Animator animator) {
    }

    public void onViewAnimationUpdate(View view, ValueAnimator animator, float progress) {
    }
}
