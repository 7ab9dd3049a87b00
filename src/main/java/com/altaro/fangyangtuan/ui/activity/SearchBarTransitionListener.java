/*
 * Handles the search bar's show animation. At its start, the search field takes focus and the
 * keyboard opens. At its end, ResetFlagRunnable is posted to clear searchBarAnimating 150 ms
 * later.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.PublicFunction;

class SearchBarTransitionListener extends com.nineoldandroids.animation.AnimatorListenerAdapter
{
    final MainActivity activity;
    
    SearchBarTransitionListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation)
    {
        super.onAnimationStart(animation);
        activity.searchEditText.requestFocus();
        PublicFunction.showKeyboard(activity.searchEditText);
    }
    
    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation)
    {
        super.onAnimationEnd(animation);
        activity.searchBar.postDelayed(new ResetFlagRunnable(this), 150);
    }
}
