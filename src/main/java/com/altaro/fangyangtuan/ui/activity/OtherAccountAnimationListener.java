/*
 * Drives the avatar transition of OtherAccountActivity through TransitionCompat's view-animation
 * callbacks. At setup, the animated view is sized to 75 dp square and loaded with the photo. When
 * the animation starts, the activity's own avatar view loads the same photo, and it is made
 * visible when the animation ends. The update and cancel callbacks do nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.views.RoundImageView;

class OtherAccountAnimationListener implements com.kale.activityoptions.transition.TransitionCompat.ViewAnimationListener {

    final OtherAccountActivity activity;

    OtherAccountAnimationListener(OtherAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitAnimationViews(View v, int pose) {
        // The animated view must be a RoundImageView, or the cast throws.
        RoundImageView avatarAnim = (RoundImageView) v;
        ViewGroup.LayoutParams params = avatarAnim.getLayoutParams();
        params.width = PublicFunction.dpToPx(activity, 75.0F);
        params.height = PublicFunction.dpToPx(activity, 75.0F);
        avatarAnim.setLayoutParams(params);
        // An empty photo string skips loading into the animated view.
        if (!activity.photo.equals("")) {
            ImageLoader.loadAvatar(avatarAnim, activity.photo);
        }
    }

    @Override
    public void onViewAnimationStart(View v, Animator animator) {
        // This load runs whether or not the photo string is empty.
        ImageLoader.loadAvatar(activity.avatar, activity.photo);
    }

    @Override
    public void onViewAnimationUpdate(View v, ValueAnimator animator, float realProgress) {

    }

    @Override
    public void onViewAnimationEnd(View v, Animator animator) {
        activity.avatar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewAnimationCancel(View v, Animator animator) {

    }
}
