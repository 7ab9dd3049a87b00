package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

class HideViewTransitionListener extends com.b.a.b_2
{
    final MainActivity activity;
    
    HideViewTransitionListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void b(com.b.a.a_2 animation)
    {
        super.b(animation);
        activity.searchBar.setVisibility(View.GONE);
        activity.searchBar.postDelayed(new HideFlagResetRunnable(this), 150);
    }
}
