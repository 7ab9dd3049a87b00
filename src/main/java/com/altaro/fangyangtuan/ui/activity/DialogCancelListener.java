/*
 * On cancel of a NewMainActivity dialog, hides the soft keyboard and rebuilds the fragments; a
 * cancelled dialog is dismissed by the platform, so no dismiss call is made here.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.DialogInterface;

import com.altaro.fangyangtuan.utils.PublicFunction;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final NewMainActivity activity;

    DialogCancelListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PublicFunction.hideSoftInput(activity);
        activity.rebuildFragments();
    }
}
