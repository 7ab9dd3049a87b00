/*
 * Opens the tag search screen for the tag at a fixed position in the fragment's tags, sending it
 * as keyword and title with chooselabel 1 and return type CODE_12. onCreateView makes one listener
 * for each tag view.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.activity.TagSearchActivity;

class ListTagClickListener implements View.OnClickListener {

    final SheepDetailFragment fragment;
    final int index;

    ListTagClickListener(SheepDetailFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), TagSearchActivity.class);
        intent.putExtra("chooselabel", 1);
        // The tags array is read when the click happens, so position i indexes whatever item
        // sheepInfo holds at that moment.
        intent.putExtra("keyword", fragment.sheepInfo.getTags()[index]);
        intent.putExtra("returntype", AppConstants.CODE_12);
        intent.putExtra("title", fragment.sheepInfo.getTags()[index]);
        fragment.startActivity(intent);
    }
}
