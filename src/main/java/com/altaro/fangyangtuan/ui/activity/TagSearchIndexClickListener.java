/*
 * Opens TagSearchActivity for one tag of the current share. The tag at index in
 * shareDetail.getTags() is passed as both keyword and title, with chooselabel 3 and
 * RETURN_TYPE_TAG.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;

class TagSearchIndexClickListener implements View.OnClickListener {

	final NewShareDetailActivity activity;

	/**
	 * Position in shareDetail.getTags(); it must be within the array's bounds when the click runs.
	 */
	final int index;

	TagSearchIndexClickListener(NewShareDetailActivity activity, int index) {
		this.activity = activity;
		this.index = index;

	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, TagSearchActivity.class);
		intent.putExtra("chooselabel", 3);
		intent.putExtra("keyword", activity.shareDetail.getTags()[index]);
		intent.putExtra("returntype", AppConstants.RETURN_TYPE_TAG);
		intent.putExtra("title", activity.shareDetail.getTags()[index]);
		activity.startActivity(intent);
	}
}
