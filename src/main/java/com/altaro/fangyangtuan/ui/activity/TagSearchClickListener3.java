/*
 * Opens the tag search screen for the guide's keyword: chooselabel 1, the detail's keyword and
 * title, and return type CODE_13 go in as extras.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;

class TagSearchClickListener3 implements View.OnClickListener {
    final NewSheepGuideActivity host;

    TagSearchClickListener3(NewSheepGuideActivity newSheepGuideActivity) {
        this.host = newSheepGuideActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(host, TagSearchActivity.class);
        intent.putExtra("chooselabel", 1);
        // host.detail must be set before a click, since its keyword and title are read here.
        intent.putExtra("keyword", host.detail.getKeyword());
        intent.putExtra("returntype", AppConstants.CODE_13);
        intent.putExtra("title", host.detail.getTitle());
        host.startActivity(intent);
    }
}
