/*
 * Requests the soft keyboard for the target view with SHOW_FORCED when a Timer runs it; the call
 * is made on the Timer's thread, not the UI thread.
 */
package com.altaro.fangyangtuan.utils;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
    final InputMethodManager inputMethodManager;
    final View targetView;

    ShowKeyboardTask(InputMethodManager inputMethodManager, View targetView) {
        this.inputMethodManager = inputMethodManager;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        inputMethodManager.showSoftInput(targetView, InputMethodManager.SHOW_FORCED);
    }
}
