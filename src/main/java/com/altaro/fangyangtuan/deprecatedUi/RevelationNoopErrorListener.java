/*
 * A Volley error listener that ignores every error: it shows no toast, changes no state and leaves
 * the loading view as it is.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class RevelationNoopErrorListener implements com.android.volley.Response.ErrorListener {
    final RevelationActivity activity;

    RevelationNoopErrorListener(RevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
