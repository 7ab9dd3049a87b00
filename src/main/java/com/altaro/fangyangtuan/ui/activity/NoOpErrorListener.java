/*
 * Volley error listener that ignores every error, leaving the loading indicator and the screen
 * unchanged.
 */
package com.altaro.fangyangtuan.ui.activity;

class NoOpErrorListener
    implements com.android.volley.Response.ErrorListener
{

    final NewShareDetailActivity activity;

    NoOpErrorListener(NewShareDetailActivity newsharedetailactivity)
    {
        super();
        activity = newsharedetailactivity;
    }

    public void onErrorResponse(com.android.volley.VolleyError error)
    {
    }
}
