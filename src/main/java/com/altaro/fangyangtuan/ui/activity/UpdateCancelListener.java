/*
 * Finishes the update activity when its dialog is cancelled.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnCancelListener {
    final UpdateActivity activity;

    UpdateCancelListener(UpdateActivity updateactivity) {
        activity = updateactivity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        activity.finish();
    }
}
