/*
 * Clears MainActivity's searchBarAnimating flag. SearchBarTransitionListener posts it 150 ms after
 * the search bar's show animation ends.
 */
package com.altaro.fangyangtuan.ui.activity;

class ResetFlagRunnable implements Runnable
{
    final SearchBarTransitionListener listener;
    
    ResetFlagRunnable(SearchBarTransitionListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public void run()
    {
        listener.activity.searchBarAnimating = false;
    }
}
