/*
 * Volley error handler for MainActivity: it sets pushLaunched, hides loading and refreshes the
 * fragments, matching MainLoadCallback.onError.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainErrorListener2 implements Response.ErrorListener {
    final MainActivity activity;

    MainErrorListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.pushLaunched = true;
        activity.setLoadingVisible(false);
        activity.refreshFragments();
    }
}
