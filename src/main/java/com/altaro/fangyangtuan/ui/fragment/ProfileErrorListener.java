package com.altaro.fangyangtuan.ui.fragment;

import com.a.a.r;
import com.a.a.w;

class ProfileErrorListener implements r.a_2 {
    final ProfileFragment owner;

    ProfileErrorListener(ProfileFragment fragment) {
        super();
        this.owner = fragment;
    }

    /**
     * Request errors are dropped, and the counters stay as they were.
     */
    @Override
    public void a(w error) {
    }
}
