/*
 * Click listener that asks the held ShareFragment to show shopping shares on each click, ignoring
 * the view.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    SearchClickListener(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.showShoppingShares();
    }

    final ShareFragment fragment;
}
