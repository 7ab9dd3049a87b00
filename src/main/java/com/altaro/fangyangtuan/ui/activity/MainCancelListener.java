/*
 * When a dialog in MainActivity is cancelled (for example by the back key), hides the soft input
 * and refreshes the activity's fragments.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.DialogInterface;

import com.altaro.fangyangtuan.utils.PublicFunction;

class MainCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    MainCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PublicFunction.hideSoftInput(activity);
        activity.refreshFragments();
    }
}
