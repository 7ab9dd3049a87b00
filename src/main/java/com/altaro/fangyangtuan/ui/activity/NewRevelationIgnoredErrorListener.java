/*
 * Discards every Volley error for NewRevelationActivity: no toast, and no change to the loading
 * indicator or to navigation.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NewRevelationIgnoredErrorListener implements Response.ErrorListener {

    final NewRevelationActivity activity;

    NewRevelationIgnoredErrorListener(NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //ignore
    }
}
