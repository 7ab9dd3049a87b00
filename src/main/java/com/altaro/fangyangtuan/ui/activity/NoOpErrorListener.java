package com.altaro.fangyangtuan.ui.activity;

class NoOpErrorListener
    implements com.a.a.r.a_2
{

    final NewShareDetailActivity activity;

    NoOpErrorListener(NewShareDetailActivity newsharedetailactivity)
    {
        super();
        activity = newsharedetailactivity;
    }

    /**
     * Errors are ignored: no toast, and the loading indicator stays as it was.
     */
    public void a(com.a.a.w error)
    {
    }
}
