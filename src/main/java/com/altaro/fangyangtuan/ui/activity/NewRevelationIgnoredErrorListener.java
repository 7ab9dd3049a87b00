package com.altaro.fangyangtuan.ui.activity;

import com.a.a.r;
import com.a.a.w;

class NewRevelationIgnoredErrorListener implements r.a_2 {

    final NewRevelationActivity activity;

    NewRevelationIgnoredErrorListener(NewRevelationActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors from this request are dropped: no toast, and the loading state is left unchanged.
     */
    @Override
    public void a(w error) {
        //ignore
    }
}
