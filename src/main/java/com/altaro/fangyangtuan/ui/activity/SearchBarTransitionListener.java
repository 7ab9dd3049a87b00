package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.PublicFunction;

class SearchBarTransitionListener extends com.b.a.b_2
{
    final MainActivity activity;
    
    SearchBarTransitionListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void a(com.b.a.a_2 animation)
    {
        super.a(animation);
        activity.searchEditText.requestFocus();
        PublicFunction.showKeyboard(activity.searchEditText);
    }
    
    @Override
    public void b(com.b.a.a_2 animation)
    {
        super.b(animation);
        activity.searchBar.postDelayed(new ResetFlagRunnable(this), 150);
    }
}
