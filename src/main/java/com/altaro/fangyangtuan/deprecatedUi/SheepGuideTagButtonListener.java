/*
 * Opens tag search for one of the article's tags, chosen by the index given at construction.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.activity.TagSearchActivity;

class SheepGuideTagButtonListener implements View.OnClickListener {
    final NewSheepGuideActivity activity;
    final int index;

    SheepGuideTagButtonListener(NewSheepGuideActivity activity, int i) {
        this.activity = activity;
        // index is read against the article's current tags on each click, so it must stay within
        // the bounds of getTags().
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        Intent jumpIntent = new Intent(activity, TagSearchActivity.class);
        jumpIntent.putExtra("chooselabel", 1);
        // The tag serves as both keyword and title; returntype CODE_12 here differs from the
        // CODE_13 used by the keyword search listener.
        jumpIntent.putExtra("keyword", activity.article.getTags()[index]);
        jumpIntent.putExtra("returntype", AppConstants.CODE_12);
        jumpIntent.putExtra("title", activity.article.getTags()[index]);
        activity.startActivity(jumpIntent);
    }
}
