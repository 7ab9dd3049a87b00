/*
 * Opens the share detail screen for a tapped row of the share list. The ShareInfo comes from the
 * tag on the row holder's name view, and its id and product image go into the intent. hasMore is
 * false for 500 ms, until ShareListClickResetRunnable restores it. The start animation depends on
 * whether the picture size is known.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.ui.adapter.ShareCenterAdapter;
import com.kale.activityoptions.ActivityCompatICS;
import com.kale.activityoptions.ActivityOptionsCompatICS;

class ShareListItemClickListener implements AdapterView.OnItemClickListener {
	final ShareListActivity shareListActivity;

	ShareListItemClickListener(ShareListActivity sharelistactivity) {
		super();
		shareListActivity = sharelistactivity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Object obj = view.getTag();
		ShareCenterAdapter.ShareCenterHolder sharecenterholder;
		ShareInfo shareinfo;
		Intent intent;
		ActivityOptionsCompatICS aoptions;
		// Rows without a ShareCenterHolder, or whose name view has no ShareInfo, are ignored.
		if (obj != null
				&& (obj instanceof ShareCenterAdapter.ShareCenterHolder)) {
			sharecenterholder = (ShareCenterAdapter.ShareCenterHolder) obj;
			obj = ((ShareCenterAdapter.ShareCenterHolder) (sharecenterholder)).name
					.getTag();
			if (obj != null && (obj instanceof ShareInfo)) {
				shareinfo = (ShareInfo) obj;
				shareListActivity.hasMore = false;
				view.postDelayed(new ShareListClickResetRunnable(
						this), 500L);
				intent = new Intent(shareListActivity,
						NewShareDetailActivity.class);
				intent.putExtra("id", shareinfo.getId());
				intent.putExtra("photo", shareinfo.getProductImage());
				// A width or height of -1 means the size is unknown. Only when both are known are
				// the sizes sent and the tapped image passed to ActivityOptionsCompatICS.makeSceneTransitionAnimation with R.id.iv_photo.
				if (shareinfo.getPicWidth() != -1
						&& shareinfo.getPicHeight() != -1) {
					intent.putExtra("pic_width", shareinfo.getPicWidth());
					intent.putExtra("pic_height", shareinfo.getPicHeight());
					aoptions = ActivityOptionsCompatICS.makeSceneTransitionAnimation(shareListActivity,
							sharecenterholder.image, R.id.iv_photo);
					ActivityCompatICS.startActivity(shareListActivity, intent, aoptions.toBundle());
				} else {
					// When the size is unknown, a custom enter and exit animation from the anim
					// resources is used instead of the shared-element transition.
					aoptions = ActivityOptionsCompatICS.makeCustomAnimation(shareListActivity, R.anim.slide_right_in,
							R.anim.push_alpha_out);
					ActivityCompatICS.startActivity(shareListActivity, intent, aoptions.toBundle());
				}
			}
		}
	}
}
