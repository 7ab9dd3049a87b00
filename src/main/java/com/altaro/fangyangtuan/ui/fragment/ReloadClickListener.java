/*
 * Click listener that asks the held ShareFragment to show life shares, whatever view was clicked.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    ReloadClickListener(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.showLifeShares();
    }

    final ShareFragment fragment;
}
