/*
 * Opens the tag search screen for one tag of the activity's current share, picked by the index
 * fixed at construction. shareInfo is read on each click, so the tag comes from the share loaded
 * at that moment.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.activity.TagSearchActivity;

class OpenTagSearchAtIndexListener implements View.OnClickListener {

	final NewShareDetailActivity activity;

	final int index;

	OpenTagSearchAtIndexListener(NewShareDetailActivity a, int i) {
		activity = a;
		index = i;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, TagSearchActivity.class);
		i.putExtra("chooselabel", 3);
		// The index must lie within the tags array at click time, otherwise the array access
		// throws.
		i.putExtra("keyword", activity.shareInfo.getTags()[index]);
		i.putExtra("returntype", AppConstants.CODE_12);
		i.putExtra("title", activity.shareInfo.getTags()[index]);
		activity.startActivity(i);
	}
}
