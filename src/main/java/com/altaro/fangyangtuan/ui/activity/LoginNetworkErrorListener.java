/*
 * Volley error handler for a login network request. It hides the loading view and toasts the error
 * message after its first colon.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class LoginNetworkErrorListener implements com.android.volley.Response.ErrorListener
{
    final LoginActivity activity;
    
    LoginNetworkErrorListener(LoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(com.android.volley.VolleyError e)
    {
        activity.setLoadingVisible(false);
        // "x:timeout" shows "timeout". With no colon, indexOf gives -1 and the full message
        // appears.
        ToastUtils.showToast(e.getMessage().substring(e.getMessage().indexOf(":") + 1));
    }
}
