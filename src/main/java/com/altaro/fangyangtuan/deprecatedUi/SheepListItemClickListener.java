/*
 * Opens the detail screen for a clicked favourite item, chosen by its type: "1"
 * NewSheepDetailActivity, "2" NewSheepGuideActivity, "3" NewShareDetailActivity and "4"
 * NewRevelationActivity; other types do nothing. The item is read through the tag chain row view,
 * MainLabelViewHolder, holder.name, FavouriteItem. Each branch clears the activity's enabled flag,
 * posts its own ReenableClickRunnable to restore it 500 ms later, and passes id and photo, plus
 * the picture size when it is known.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.activity.NewRevelationActivity;
import com.altaro.fangyangtuan.ui.activity.NewShareDetailActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepDetailActivity;
import com.altaro.fangyangtuan.ui.adapter.MainLabelAdapter.MainLabelViewHolder;

class SheepListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final NewSheepGuideActivity activity;
	
	SheepListItemClickListener(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows whose tag is not a MainLabelViewHolder, or whose name view carries no
		// FavouriteItem, are ignored.
		Object tag = view.getTag();
		if (tag != null && tag instanceof MainLabelViewHolder) {
			MainLabelViewHolder holder = (MainLabelViewHolder) tag;
			Object tag2 = holder.name.getTag();
			if (tag2 != null && tag2 instanceof FavouriteItem) {
				FavouriteItem item = (FavouriteItem) tag2;
				// The comparison calls equals on getType(), so the item's type must be non-null.
				if (item.getType().equals("1")) {
					// Cleared before launching; the runnable posted on the row view sets it back
					// after 500 ms through the listener's activity field.
					activity.enabled = false;
					view.postDelayed(new ReenableClickRunnable(this), 500L);
					Intent intent = new Intent(activity, NewSheepDetailActivity.class);
					// Every target screen receives the same keys: "id", "photo" and, with a known
					// size, "pic_width" and "pic_height".
					intent.putExtra("id", item.getId());
					intent.putExtra("photo", item.getPhoto());
					// A -1 in either dimension means the size is unknown. With a size, the row
					// image morphs into the target's R.id.iv_photo through a shared-element
					// transition; without it, a custom enter and exit animation pair is used.
					if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
						intent.putExtra("pic_width", item.getPicWidth());
						intent.putExtra("pic_height", item.getPicHeight());
						com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
						com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					} else {
						// Slide-right-in for the new screen and push-alpha-out for this one, named
						// by their animation resources.
						com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
						com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					}
				} else if (item.getType().equals("2")) {
					activity.enabled = false;
					view.postDelayed(new ReenableClickRunnable2(this), 500L);
					// Type "2" starts NewSheepGuideActivity again for the clicked guide.
					Intent intent = new Intent(activity, NewSheepGuideActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("photo", item.getPhoto());
					if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
						intent.putExtra("pic_width", item.getPicWidth());
						intent.putExtra("pic_height", item.getPicHeight());
						com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
						com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					} else {
						com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
						com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					}
				} else if (item.getType().equals("3")) {
					activity.enabled = false;
					view.postDelayed(new ReenableClickRunnable3(this), 500L);
					Intent intent = new Intent(activity, NewShareDetailActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("photo", item.getPhoto());
					if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
						intent.putExtra("pic_width", item.getPicWidth());
						intent.putExtra("pic_height", item.getPicHeight());
						com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
						com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					} else {
						com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
						com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					}
				} else if (item.getType().equals("4")) {
					activity.enabled = false;
					// Each branch uses its own runnable class, though all four set the same flag.
					view.postDelayed(new ReenableClickRunnable4(this), 500L);
					Intent intent = new Intent(activity, NewRevelationActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("photo", item.getPhoto());
					if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
						intent.putExtra("pic_width", item.getPicWidth());
						intent.putExtra("pic_height", item.getPicHeight());
						com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
						com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					} else {
						com.kale.activityoptions.ActivityOptionsCompatICS options = com.kale.activityoptions.ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
						com.kale.activityoptions.ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					}
				}
			}
		}
	}

}
