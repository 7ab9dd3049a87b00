/*
 * Opens TagSearchActivity for one of the current share's tags. The tag is chosen by the index
 * given at construction and passed as both keyword and title, with chooselabel 3 and returntype
 * CODE_12.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;

import com.altaro.fangyangtuan.api.AppConstants;

class ShareDetailTagIndexClickListener implements View.OnClickListener {

	final ThirdShareDetailActivity activity;
	final int index;
	
	ShareDetailTagIndexClickListener(ThirdShareDetailActivity thirdsharedetailactivity, int index) {
        activity = thirdsharedetailactivity;
        this.index = index;
    }

	@Override
	public void onClick(View view) {
		 Intent intent = new Intent(activity, TagSearchActivity.class);            
         intent.putExtra("chooselabel", 3);
         // index must lie within getTags() of the shareDetail that is loaded when the click
         // happens.
         intent.putExtra("keyword", activity.shareDetail.getTags()[index]);
         intent.putExtra("returntype", AppConstants.CODE_12);
         intent.putExtra("title", activity.shareDetail.getTags()[index]);
         activity.startActivity(intent);
	}

}
