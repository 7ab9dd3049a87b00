/*
 * Hides the fragment's loading layout when run; as a Runnable it can be posted to run later.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class HideProgressRunnable implements Runnable {

    final EvaluationLabelFragment fragment;

    HideProgressRunnable(EvaluationLabelFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
