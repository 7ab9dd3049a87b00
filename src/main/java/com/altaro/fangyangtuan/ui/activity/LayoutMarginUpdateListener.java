/*
 * Drives the search bar's slide animation. On each animator frame the animated Integer becomes the
 * top margin, and the params are reapplied to searchBar so the layout moves. The animator must
 * produce Integer values, or the cast fails.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.RelativeLayout;

class LayoutMarginUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener
{
    final MainActivity activity;
    final RelativeLayout.LayoutParams params;
    
    LayoutMarginUpdateListener(MainActivity activity, RelativeLayout.LayoutParams params)
    {
        this.activity = activity;
        this.params = params;
    }
    
    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation)
    {
        int value = (Integer) animation.getAnimatedValue();
        params.topMargin = value;
        activity.searchBar.setLayoutParams(params);
    }
}
