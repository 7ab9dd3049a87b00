/*
 * Opens the link behind a tapped ad view. The view's tag must be an ItemInfo, whose subtitle goes
 * to PublicFunction.handleUrlJump with the fragment's activity; a missing or other tag is ignored.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

import com.altaro.fangyangtuan.model.ItemInfo;
import com.altaro.fangyangtuan.utils.PublicFunction;

class FirstAdClickListener implements View.OnClickListener {

    final LabelFragment fragment;

    FirstAdClickListener(LabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Object object = view.getTag();
        if (object != null && object instanceof ItemInfo) {
            ItemInfo info = (ItemInfo) object;
            PublicFunction.handleUrlJump(info.getSubtitle(), fragment.getActivity());
        }
    }
}
