package com.altaro.fangyangtuan.ui.activity;

import android.widget.RelativeLayout;

class LayoutMarginUpdateListener implements com.b.a.ac.b_2
{
    final MainActivity activity;
    final RelativeLayout.LayoutParams params;
    
    LayoutMarginUpdateListener(MainActivity activity, RelativeLayout.LayoutParams params)
    {
        this.activity = activity;
        this.params = params;
    }
    
    @Override
    public void a(com.b.a.ac animation)
    {
        int value = (Integer) animation.k();
        params.topMargin = value;
        activity.searchBar.setLayoutParams(params);
    }
}
