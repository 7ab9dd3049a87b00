/*
 * Opens the tag search screen for the fragment's item title when onCreateView's title tag is
 * tapped, with chooselabel 1 and return type CODE_13.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.activity.TagSearchActivity;

class TitleTagClickListener implements View.OnClickListener {

    final SheepDetailFragment fragment;

    TitleTagClickListener(SheepDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), TagSearchActivity.class);
        intent.putExtra("chooselabel", 1);
        // The item's keyword is the search term and its title is the screen title, both read from
        // sheepInfo at click time.
        intent.putExtra("keyword", fragment.sheepInfo.getKeyword());
        intent.putExtra("returntype", AppConstants.CODE_13);
        intent.putExtra("title", fragment.sheepInfo.getTitle());
        fragment.startActivity(intent);
    }
}
