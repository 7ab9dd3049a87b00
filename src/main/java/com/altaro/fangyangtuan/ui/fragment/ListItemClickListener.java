/*
 * Opens the detail screen for a tapped row by posting OpenDetailRunnable on the list view.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final LabelFragment fragment;

    ListItemClickListener(LabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The delay is 300 ms when a drawer had to be closed first; otherwise it is 0.
        int delay = 0;
        if (fragment.closeDrawerIfOpen())
            delay = 300;
        fragment.listView.postDelayed(new OpenDetailRunnable(this, view), delay);
    }
}
