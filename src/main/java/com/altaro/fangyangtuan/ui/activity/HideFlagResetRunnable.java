/*
 * Clears MainActivity's searchBarAnimating flag. HideViewTransitionListener posts it 150 ms after
 * the search bar's hide animation ends.
 */
package com.altaro.fangyangtuan.ui.activity;

class HideFlagResetRunnable implements Runnable
{
    final HideViewTransitionListener listener;
    
    HideFlagResetRunnable(HideViewTransitionListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public void run()
    {
        listener.activity.searchBarAnimating = false;
    }
}
