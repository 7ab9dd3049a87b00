/*
 * Opens TagSearchActivity for the current share's keyword, with chooselabel 3, returntype CODE_13
 * and the share's title. shareDetail must already be loaded when the click happens.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;

class ShareDetailTagClickListener implements View.OnClickListener {

	final ThirdShareDetailActivity activity;
	
	ShareDetailTagClickListener(ThirdShareDetailActivity thirdsharedetailactivity) {
        activity = thirdsharedetailactivity;
    }

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, TagSearchActivity.class);            
        intent.putExtra("chooselabel", 3);
        intent.putExtra("keyword", activity.shareDetail.getKeyword());
        intent.putExtra("returntype", AppConstants.CODE_13);
        intent.putExtra("title", activity.shareDetail.getTitle());
        activity.startActivity(intent);
	}

}
