/*
 * Volley error listener for the version check: a network failure hides the loading view and builds
 * the main pages, as UpdateCheckCallback.onError does.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorCallback implements Response.ErrorListener {

    final NewMainActivity activity;

    UpdateErrorCallback(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.setLoadingVisible(false);
        activity.rebuildFragments();
    }
}
