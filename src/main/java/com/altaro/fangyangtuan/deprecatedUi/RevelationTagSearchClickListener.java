/*
 * Click listener that opens tag search from the revelation detail's label keyword and label title,
 * tagged with return type CODE_13.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.activity.TagSearchActivity;

class RevelationTagSearchClickListener implements View.OnClickListener {
	final RevelationActivity activity;

	RevelationTagSearchClickListener(final RevelationActivity revelationActivity) {
		activity = revelationActivity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, TagSearchActivity.class);

		intent.putExtra("chooselabel", 2);
		// Keyword and title come from separate getters, unlike RevelationTagClickListener, which
		// uses one label for both.
		intent.putExtra("keyword", activity.detail.getLabelKeyword());
		intent.putExtra("returntype", AppConstants.CODE_13);
		intent.putExtra("title", activity.detail.getLabelTitle());

		activity.startActivity(intent);
	}

}
