/*
 * ShareAdapter.ShareListener implementation that keeps a reference to its ShareFragment.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.ui.adapter.ShareAdapter;

class GridItemActionListener implements ShareAdapter.ShareListener {

    GridItemActionListener(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    final ShareFragment fragment;
}
