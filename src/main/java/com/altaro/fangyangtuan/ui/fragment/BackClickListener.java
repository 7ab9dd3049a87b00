/*
 * Click listener that asks the held ShareFragment to show all shares, whatever view was clicked.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    BackClickListener(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.showAllShares();
    }

    final ShareFragment fragment;
}
