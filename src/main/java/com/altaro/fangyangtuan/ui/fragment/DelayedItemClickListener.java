/*
 * Item-click listener that closes the fragment's menu if it is open, then posts
 * ShareDetailLauncher for the tapped row view.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class DelayedItemClickListener implements AdapterView.OnItemClickListener {

    DelayedItemClickListener(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        boolean closeMenu = fragment.closeMenuIfOpen();
        // The 300 ms delay gives the menu time to close before the detail screen opens; with no
        // menu open, the launch is queued at 0 ms.
        int time = closeMenu ? 300 : 0;
        fragment.shareListView.postDelayed(new ShareDetailLauncher(this, view), time);
    }

    final ShareFragment fragment;
}
