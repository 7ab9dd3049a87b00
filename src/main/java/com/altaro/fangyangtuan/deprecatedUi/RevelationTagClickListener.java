/*
 * Click listener that opens tag search for one label of the revelation detail, chosen by the index
 * given at construction, with return type CODE_12.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.activity.TagSearchActivity;

class RevelationTagClickListener implements View.OnClickListener {
	final int index;
	final RevelationActivity activity;

	RevelationTagClickListener(final RevelationActivity revelationActivity, final int position) {
		activity = revelationActivity;
		index = position;
	}

	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent(activity, TagSearchActivity.class);

		intent.putExtra("chooselabel", 2);
		// The label array is read at click time, so index must be in range of the current detail's
		// labels. Keyword and title both receive the same label.
		intent.putExtra("keyword", activity.detail.getLabels()[index]);
		intent.putExtra("returntype", AppConstants.CODE_12);
		intent.putExtra("title", activity.detail.getLabels()[index]);

		activity.startActivity(intent);
	}
}
