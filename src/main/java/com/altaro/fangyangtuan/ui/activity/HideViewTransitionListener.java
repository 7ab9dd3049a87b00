/*
 * Finishes hiding the search bar. When the hide animation ends, the bar is set to GONE.
 * HideFlagResetRunnable is posted to clear searchBarAnimating 150 ms later.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class HideViewTransitionListener extends com.nineoldandroids.animation.AnimatorListenerAdapter
{
    final MainActivity activity;
    
    HideViewTransitionListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation)
    {
        super.onAnimationEnd(animation);
        activity.searchBar.setVisibility(View.GONE);
        activity.searchBar.postDelayed(new HideFlagResetRunnable(this), 150);
    }
}
