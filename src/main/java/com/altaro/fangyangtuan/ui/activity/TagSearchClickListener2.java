/*
 * Opens TagSearchActivity for the current share's keyword. It passes chooselabel 3, the keyword
 * and keyword title from shareDetail, and RETURN_TYPE_KEYWORD as returntype.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;

class TagSearchClickListener2 implements View.OnClickListener {

	final NewShareDetailActivity activity;

	TagSearchClickListener2(NewShareDetailActivity activity) {
		this.activity = activity;

	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, TagSearchActivity.class);
		intent.putExtra("chooselabel", 3);
		// shareDetail must already be set by ShareDetailLoadCallback when this click runs.
		intent.putExtra("keyword", activity.shareDetail.getKeyword());
		intent.putExtra("returntype", AppConstants.RETURN_TYPE_KEYWORD);
		intent.putExtra("title", activity.shareDetail.getKeywordTitle());
		activity.startActivity(intent);
	}
}
