/*
 * Click listener that asks the held ShareFragment to show using shares, whatever view was clicked.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class SortClickListener implements View.OnClickListener {

    SortClickListener(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.showUsingShares();
    }

    final ShareFragment fragment;
}
