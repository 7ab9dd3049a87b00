/*
 * Handles a failed network request for the host screen: shows the error text as a toast, hides
 * loading, clears the input box and hides the keyboard.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class NoShareErrorListener implements com.android.volley.Response.ErrorListener {
    final NoShareActivity host;

    NoShareErrorListener(NoShareActivity noShareActivity) {
        this.host = noShareActivity;
    }

    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Keeps what follows the first colon, so "a:b:c" gives "b:c"; with no colon indexOf is -1
        // and the whole message is kept.
        String errorMessage = error.getMessage().substring(error.getMessage().indexOf(":") + 1);
        ToastUtils.showToast(errorMessage);
        host.setLoadingVisible(false);
        host.contentEdit.setText("");
        PublicFunction.hideKeyboard(host.contentEdit);
    }
}
