/*
 * Opens the tag search screen for the current share's keyword, titled with the share's title, with
 * return type CODE_13 rather than the CODE_12 used by the per-tag listener. shareInfo is read at
 * click time.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.activity.TagSearchActivity;

class OpenTagSearchListener implements View.OnClickListener {

	final NewShareDetailActivity activity;

	OpenTagSearchListener(NewShareDetailActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, TagSearchActivity.class);
		i.putExtra("chooselabel", 3);
		i.putExtra("keyword", activity.shareInfo.getKeyword());
		i.putExtra("returntype", AppConstants.CODE_13);
		i.putExtra("title", activity.shareInfo.getTitle());
		activity.startActivity(i);
	}
}
