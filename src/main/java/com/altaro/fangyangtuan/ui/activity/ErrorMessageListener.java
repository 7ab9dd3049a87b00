/*
 * Volley error listener that shows a trimmed error message as a toast and hides the loading
 * indicator.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.ToastUtils;

class ErrorMessageListener
    implements com.android.volley.Response.ErrorListener
{

    final NewShareDetailActivity activity;

    ErrorMessageListener(NewShareDetailActivity newsharedetailactivity)
    {
        super();
        activity = newsharedetailactivity;
    }

    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        // Keeps only the text after the first colon. For "Prefix: detail" the toast shows "
        // detail", with its leading space. With no colon, indexOf gives -1, so the start index is
        // 0 and the whole message is shown.
        ToastUtils.showToast(error.getMessage().substring(error.getMessage().indexOf(":") + 1));
        activity.setLoadingVisible(false);
    }
}
