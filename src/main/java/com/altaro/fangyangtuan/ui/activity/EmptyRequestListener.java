/*
 * Volley error listener for NewSheepGuideActivity that ignores every error: no toast, no loading
 * change and no state change.
 */
package com.altaro.fangyangtuan.ui.activity;

class EmptyRequestListener implements com.android.volley.Response.ErrorListener {

    final NewSheepGuideActivity activity;

    EmptyRequestListener(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
