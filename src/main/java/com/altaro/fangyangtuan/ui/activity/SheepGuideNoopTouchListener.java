/*
 * Consumes every touch on the view it is attached to by returning true without acting on it, so
 * the view's own touch handling never runs.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Noop touch listener.
 */
class SheepGuideNoopTouchListener implements android.view.View.OnTouchListener {
    final NewSheepGuideActivity newSheepGuideActivity;

    SheepGuideNoopTouchListener(NewSheepGuideActivity newSheepGuideActivity) {
        this.newSheepGuideActivity = newSheepGuideActivity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
