/*
 * Opens tag search for the article's keyword, titled with the article's title rather than with the
 * keyword.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.activity.TagSearchActivity;

class SheepGuideTagSearchListener implements View.OnClickListener {
    final NewSheepGuideActivity activity;

    SheepGuideTagSearchListener(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent jumpIntent = new Intent(activity, TagSearchActivity.class);
        jumpIntent.putExtra("chooselabel", 1);
        jumpIntent.putExtra("keyword", activity.article.getKeyword());
        // CODE_13 here versus CODE_12 in the per-tag listener; chooselabel is 1 in both.
        jumpIntent.putExtra("returntype", AppConstants.CODE_13);
        jumpIntent.putExtra("title", activity.article.getTitle());
        activity.startActivity(jumpIntent);
    }
}
