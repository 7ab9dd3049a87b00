/*
 * Opens the tag search screen for one tag of the guide, with that tag as both keyword and title,
 * chooselabel 1 and return type CODE_12.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;

class TagSearchIndexClickListener2 implements View.OnClickListener {
    final NewSheepGuideActivity host;
    final int index;

    TagSearchIndexClickListener2(NewSheepGuideActivity newSheepGuideActivity, int i) {
        this.host = newSheepGuideActivity;
        // The index is fixed when the listener is built and must stay within detail.getTags() at
        // click time, e.g. 0 to 2 for three tags.
        this.index = i;
    }

    public void onClick(View v) {
        Intent intent = new Intent(host, TagSearchActivity.class);
        intent.putExtra("chooselabel", 1);
        intent.putExtra("keyword", host.detail.getTags()[index]);
        intent.putExtra("returntype", AppConstants.CODE_12);
        intent.putExtra("title", host.detail.getTags()[index]);
        host.startActivity(intent);
    }
}
