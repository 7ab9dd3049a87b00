/*
 * Prepares and finishes the image view used by the shared-element transition on the share detail
 * screen. Before the animation, it sizes the view to the screen width with the picture's aspect
 * ratio, stores the uncapped height in scrollOffset, caps baseImageHeight at collapsedHeight and
 * loads photoUrl into the view. When the animation ends, the real photo view is shown.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.altaro.fangyangtuan.image.ImageLoader;

class ShareTransitionCallback
    implements com.kale.activityoptions.transition.TransitionCompat.ViewAnimationListener
{

    final NewShareDetailActivity activity;

    ShareTransitionCallback(NewShareDetailActivity newsharedetailactivity)
    {
        super();
        activity = newsharedetailactivity;
    }

    public void onInitAnimationViews(View view, int i)
    {
        // If either stored dimension is still -1, the view keeps its current size and no image is
        // loaded into it.
        if(activity.picWidth == -1 || activity.picHeight == -1)
        {
            return;
        } else
        {
            ImageView imageview = (ImageView)view;
            android.view.ViewGroup.LayoutParams layoutparams = imageview.getLayoutParams();
            layoutparams.width = activity.screenWidth;
            // With screenWidth 720 and a 1000x1500 picture, both fields become 720*1500/1000 =
            // 1080. Only baseImageHeight is then capped at collapsedHeight.
            activity.scrollOffset = (activity.baseImageHeight = activity.screenWidth * activity.picHeight / activity.picWidth);
            if(activity.baseImageHeight > activity.collapsedHeight)
                activity.baseImageHeight = activity.collapsedHeight;
            layoutparams.height = activity.baseImageHeight;
            imageview.setLayoutParams(layoutparams);
            ImageLoader.loadImage(imageview, activity.photoUrl);
            return;
        }
    }

    public void onViewAnimationStart(View view, Animator animator)
    {
    }

    public void onViewAnimationUpdate(View view, ValueAnimator valueanimator, float f)
    {
    }

    public void onViewAnimationEnd(View view, Animator animator)
    {
        // The photo view becomes visible only at the end, so it does not show under the animating
        // copy.
        activity.photoView.setVisibility(View.VISIBLE);
    }

    public void onViewAnimationCancel(View view, Animator animator)
    {
    }
}
