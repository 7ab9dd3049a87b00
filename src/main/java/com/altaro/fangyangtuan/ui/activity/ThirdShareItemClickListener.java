/*
 * Opens the detail screen for an item tapped in the share detail screen's list. The row's tag must
 * be a TagShareHolder whose title tag is a FavouriteItem, and the item's type string picks the
 * target: 1 sheep detail, 2 sheep guide, 3 another share detail, 4 revelation. Each branch clears
 * the activity's clickEnabled flag, posts a runnable that sets it back after 500 ms, then starts
 * the target with the item's id and photo.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.adapter.TagShareAdapter.TagShareHolder;
import com.kale.activityoptions.ActivityCompatICS;
import com.kale.activityoptions.ActivityOptionsCompatICS;

class ThirdShareItemClickListener implements AdapterView.OnItemClickListener {
	final ThirdShareDetailActivity activity;

	ThirdShareItemClickListener(ThirdShareDetailActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {
		Object obj = view.getTag();

		// Rows without a TagShareHolder tag, or whose title tag is not a FavouriteItem, are
		// ignored, as is any type other than "1" to "4".
		if (obj != null && obj instanceof TagShareHolder) {
			TagShareHolder holder = (TagShareHolder) obj;
			obj = holder.title.getTag();

			if (obj != null && obj instanceof FavouriteItem) {
				FavouriteItem item = (FavouriteItem) obj;

				if (item.getType().equals("1")) {
					// Cleared here and set back by the runnable posted on the clicked view 500 ms
					// later, so clickEnabled stays false during that window.
					activity.clickEnabled = false;
					view.postDelayed(new SheepDetailReenableRunnable(this), 500L);

					Intent intent = new Intent(activity, NewSheepDetailActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("photo", item.getPhoto());

					// A width or height of -1 means the image size is unknown, so only a slide-in
					// animation is used; otherwise the size goes in the intent and the row image
					// is shared with the target's iv_photo in a scene transition.
					if (item.getPicWidth() == -1 || item.getPicHeight() == -1) {
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					} else {
						intent.putExtra("pic_width", item.getPicWidth());
						intent.putExtra("pic_height", item.getPicHeight());
						// holder.image is the shared element, mapped to the view with id iv_photo
						// in the started screen.
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					}
				} else if (item.getType().equals("2")) {
					activity.clickEnabled = false;
					view.postDelayed(new SheepGuideReenableRunnable(this), 500L);

					Intent intent = new Intent(activity, NewSheepGuideActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("photo", item.getPhoto());

					if (item.getPicWidth() == -1 || item.getPicHeight() == -1) {
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					} else {
						intent.putExtra("pic_width", item.getPicWidth());
						intent.putExtra("pic_height", item.getPicHeight());
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					}
				} else if (item.getType().equals("3")) {
					// Type 3 opens another instance of this same activity class, so share details
					// can be opened one from another.
					activity.clickEnabled = false;
					view.postDelayed(new ThirdShareReenableRunnable(this), 500L);

					Intent intent = new Intent(activity, ThirdShareDetailActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("photo", item.getPhoto());

					if (item.getPicWidth() == -1 || item.getPicHeight() == -1) {
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					} else {
						intent.putExtra("pic_width", item.getPicWidth());
						intent.putExtra("pic_height", item.getPicHeight());
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					}
				} else if (item.getType().equals("4")) {
					// Type 4 follows the same pattern but opens the revelation screen.
					activity.clickEnabled = false;
					view.postDelayed(new RevelationReenableRunnable(this), 500L);

					Intent intent = new Intent(activity, NewRevelationActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("photo", item.getPhoto());

					if (item.getPicWidth() == -1 || item.getPicHeight() == -1) {
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					} else {
						intent.putExtra("pic_width", item.getPicWidth());
						intent.putExtra("pic_height", item.getPicHeight());
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					}
				}
			}
		}
	}
}
