/*
 * Click handler for the shared-item list of NewShareDetailActivity. It reads the row's
 * TagShareHolder from the view tag and the FavouriteItem stored on holder.title's tag, then opens
 * a detail screen chosen by the item's type. It passes the item's id and photo, plus the picture
 * size when both dimensions are known. Each branch first clears activity.shouldShowHeader and
 * posts a runnable on the clicked view with a 500 ms delay.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.activity.NewRevelationActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepDetailActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepGuideActivity;
import com.altaro.fangyangtuan.ui.adapter.TagShareAdapter.TagShareHolder;

class ShareItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final NewShareDetailActivity activity;

	ShareItemClickListener(NewShareDetailActivity newShareDetailActivity) {
		activity = newShareDetailActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Object tag = view.getTag();
		// Rows without a TagShareHolder tag, or whose title tag is not a FavouriteItem, are
		// ignored.
		if (tag == null || !(tag instanceof TagShareHolder)) {
			return;
		}
		final TagShareHolder holder = (TagShareHolder) tag;
		tag = holder.title.getTag();
		if (tag == null || !(tag instanceof FavouriteItem)) {
			return;
		}

		final FavouriteItem sharedItem = (FavouriteItem) tag;
		// Types "1" to "4" open NewSheepDetailActivity, NewSheepGuideActivity,
		// NewShareDetailActivity and NewRevelationActivity in that order. Any other type does
		// nothing, not even clear shouldShowHeader.
		if (sharedItem.getType().equals("1")) {
			activity.shouldShowHeader = false;
			// The runnable class differs per branch, but each one is posted the same way, 500 ms
			// after the click, on the clicked view.
			Runnable reenableClickRunnable = new ReenableClickRunnable5(this);
			view.postDelayed(reenableClickRunnable, 500L);

			Intent intent = new Intent(activity, NewSheepDetailActivity.class);
			intent.putExtra("id", sharedItem.getId());
			intent.putExtra("photo", sharedItem.getPhoto());
			// The size is sent only when neither dimension is -1. In that case the row image
			// (holder.image) is shared with the target's R.id.iv_photo view for a scene
			// transition.
			if (sharedItem.getPicWidth() != -1 && sharedItem.getPicHeight() != -1) {
				intent.putExtra("pic_width", sharedItem.getPicWidth());
				intent.putExtra("pic_height", sharedItem.getPicHeight());

				com.kale.activityoptions.ActivityOptionsCompatICS activityOptions =
						com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
				com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, activityOptions.toBundle());
			}
			else {
				// Without a size, the target receives no "pic_width" or "pic_height" extras and
				// opens with the slide_right_in and push_alpha_out custom animation instead.
				com.kale.activityoptions.ActivityOptionsCompatICS activityOptions =
						com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
				com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, activityOptions.toBundle());
			}
		}
		else if (sharedItem.getType().equals("2")) {
			activity.shouldShowHeader = false;
			Runnable reenableClickTask = new FlagSetRunnable(this);
			view.postDelayed(reenableClickTask, 500L);

			Intent intent = new Intent(activity, NewSheepGuideActivity.class);
			intent.putExtra("id", sharedItem.getId());
			intent.putExtra("photo", sharedItem.getPhoto());
			if (sharedItem.getPicWidth() != -1 && sharedItem.getPicHeight() != -1) {
				intent.putExtra("pic_width", sharedItem.getPicWidth());
				intent.putExtra("pic_height", sharedItem.getPicHeight());

				com.kale.activityoptions.ActivityOptionsCompatICS activityOptions =
						com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
				com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, activityOptions.toBundle());
			}
			else {
				com.kale.activityoptions.ActivityOptionsCompatICS activityOptions =
						com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
				com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, activityOptions.toBundle());
			}
		}
		else if (sharedItem.getType().equals("3")) {
			activity.shouldShowHeader = false;
			Runnable reenableClickTask = new FlagSetterRunnable(this);
			view.postDelayed(reenableClickTask, 500L);

			// Type "3" opens another NewShareDetailActivity from this package, so share detail
			// screens can stack on one another.
			Intent intent = new Intent(activity, NewShareDetailActivity.class);
			intent.putExtra("id", sharedItem.getId());
			intent.putExtra("photo", sharedItem.getPhoto());
			if (sharedItem.getPicWidth() != -1 && sharedItem.getPicHeight() != -1) {
				intent.putExtra("pic_width", sharedItem.getPicWidth());
				intent.putExtra("pic_height", sharedItem.getPicHeight());

				com.kale.activityoptions.ActivityOptionsCompatICS activityOptions =
						com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
				com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, activityOptions.toBundle());
			}
			else {
				com.kale.activityoptions.ActivityOptionsCompatICS activityOptions =
						com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
				com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, activityOptions.toBundle());
			}
		}
		else if (sharedItem.getType().equals("4")) {
			activity.shouldShowHeader = false;
			Runnable reenableClickTask = new FlagSetterTaskRunnable(this);
			view.postDelayed(reenableClickTask, 500L);

			// Uses the same extras and transition rule as the branches above; only the target
			// class and the posted runnable differ.
			Intent intent = new Intent(activity, NewRevelationActivity.class);
			intent.putExtra("id", sharedItem.getId());
			intent.putExtra("photo", sharedItem.getPhoto());
			if (sharedItem.getPicWidth() != -1 && sharedItem.getPicHeight() != -1) {
				intent.putExtra("pic_width", sharedItem.getPicWidth());
				intent.putExtra("pic_height", sharedItem.getPicHeight());

				com.kale.activityoptions.ActivityOptionsCompatICS activityOptions =
						com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
				com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, activityOptions.toBundle());
			}
			else {
				com.kale.activityoptions.ActivityOptionsCompatICS activityOptions =
						com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
				com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, activityOptions.toBundle());
			}
		}
	}
}
