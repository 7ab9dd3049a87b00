/*
 * Volley error handler for MainActivity that ignores every error and leaves the screen as it is.
 */
package com.altaro.fangyangtuan.ui.activity;

class MainErrorListener implements com.android.volley.Response.ErrorListener
{
    final MainActivity activity;
    
    MainErrorListener(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(com.android.volley.VolleyError e)
    {
        // Do nothing
    }
}
