package com.altaro.fangyangtuan.ui.activity;

class MainErrorListener implements com.a.a.r.a_2
{
    final MainActivity activity;
    
    MainErrorListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void a(com.a.a.w e)
    {
        // Do nothing
    }
}
