/*
 * Handles a tap on one banner: it takes the item at the stored position in the stored list, casts
 * it to ItemInfo, and passes its subtitle with the fragment's activity to
 * PublicFunction.handleUrlJump.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.model.ItemInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

class BannerClickListener implements View.OnClickListener {

    final LabelFragment fragment;

    final ArrayList items;

    final int position;

    BannerClickListener(LabelFragment fragment, ArrayList items, int position) {
        this.fragment = fragment;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PublicFunction.handleUrlJump(((ItemInfo) items.get(position)).getSubtitle(), fragment.getActivity());
    }
}
