/*
 * Returns true for every touch, so the view it is set on consumes all touch events and they go no
 * further.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchResultTouchListener implements View.OnTouchListener {
    final SearchResultActivity activity;

    SearchResultTouchListener(SearchResultActivity activity_) {
        activity = activity_;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
