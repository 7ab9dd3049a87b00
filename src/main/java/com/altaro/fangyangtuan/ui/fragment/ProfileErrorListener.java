/*
 * Ignores failures of the profile summary request, so the counters keep the values last set from
 * the stored user.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener implements Response.ErrorListener {
    final ProfileFragment owner;

    ProfileErrorListener(ProfileFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
