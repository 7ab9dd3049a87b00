/*
 * Sizes the shared photo of NewRevelationActivity when the entry transition sets up its views, and
 * shows photoView once the view animation ends. The height follows the picture's aspect ratio at
 * full screen width and is capped at photoHeight200, while photoMaxHeight keeps the uncapped
 * value.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altaro.fangyangtuan.image.ImageLoader;
import com.kale.activityoptions.transition.TransitionCompat;

class NewRevelationImageLayoutListener implements TransitionCompat.ViewAnimationListener {

    final NewRevelationActivity activity;

    NewRevelationImageLayoutListener(NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitAnimationViews(View targetView, int duration) {
        // A dimension of -1 means unknown; the view then keeps its layout and no image is loaded
        // here.
        if(activity.picWidth != -1 && activity.picHeight != -1) {
            ImageView img = (ImageView) targetView;
            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
            layoutParams.width = activity.screenWidth;
            // Multiplying before dividing keeps integer precision: a screen width of 1080 with an
            // 800x600 picture gives 1080*600/800 = 810 for both fields.
            activity.photoMaxHeight = activity.photoBaseHeight = activity.screenWidth * activity.picHeight / activity.picWidth;
            // If photoHeight200 were 600, the shown height would become 600 while photoMaxHeight
            // stays 810.
            if(activity.photoBaseHeight > activity.photoHeight200) {
                activity.photoBaseHeight = activity.photoHeight200;
            }
            layoutParams.height = activity.photoBaseHeight;
            img.setLayoutParams(layoutParams);
            ImageLoader.loadImage(img, activity.photoUrl);
        }
    }

    @Override
    public void onViewAnimationStart(View targetView, Animator animation) {

    }

    @Override
    public void onViewAnimationUpdate(View targetView, ValueAnimator animation, float value) {

    }

    @Override
    public void onViewAnimationEnd(View targetView, Animator animation) {
        activity.photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewAnimationCancel(View targetView, Animator animation) {

    }
}
