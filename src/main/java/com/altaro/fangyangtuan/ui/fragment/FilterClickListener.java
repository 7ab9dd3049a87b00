/*
 * Click listener that asks the held ShareFragment to show open shares on each click, ignoring the
 * clicked view.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class FilterClickListener implements View.OnClickListener {

    FilterClickListener(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.showOpenShares();
    }

    final ShareFragment fragment;
}
