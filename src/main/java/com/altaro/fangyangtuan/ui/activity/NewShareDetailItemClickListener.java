/*
 * Routes a tap on a tagged-share list row to a screen picked by the row's FavouriteItem type: "1"
 * opens NewSheepDetailActivity, "2" NewSheepGuideActivity, "3" NewShareDetailActivity and "4"
 * NewRevelationActivity. Each branch first sets activity.canScroll to false and posts its matching
 * runnable, which sets it true again after 500 ms. It then puts id and photo, plus the picture
 * size when known, on the intent. Any other type does nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.adapter.TagShareAdapter;
import com.kale.activityoptions.ActivityCompatICS;
import com.kale.activityoptions.ActivityOptionsCompatICS;

// 绑定每项点击
class NewShareDetailItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * The screen that holds the list. Each branch clears its canScroll flag and uses it to start
	 * the next screen, and the delayed runnables reach it back through this field.
	 */
	final NewShareDetailActivity activity;

	NewShareDetailItemClickListener(NewShareDetailActivity activity) {
		this.activity = activity;

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only rows tagged with a TagShareHolder whose title carries a FavouriteItem are
		// handled; any other row is ignored.
		Object viewTag = view.getTag();

		if (viewTag != null && viewTag instanceof TagShareAdapter.TagShareHolder) {
			TagShareAdapter.TagShareHolder holder = (TagShareAdapter.TagShareHolder) viewTag;
			viewTag = holder.title.getTag();
			if (viewTag != null && viewTag instanceof FavouriteItem) {
				FavouriteItem item = (FavouriteItem) viewTag;

				// getType() is compared with equals, so a null type throws here before any branch
				// runs.
				if (item.getType().equals("1")) {
					activity.canScroll = false;
					// The delay runs through the tapped view's handler; canScroll stays false for
					// these 500 ms.
					view.postDelayed(new EnableItemClickRunnable(this), 500);

					Intent intent = new Intent(activity, NewSheepDetailActivity.class);
					// All four branches write the same extra keys, "id" and "photo", then
					// "pic_width" and "pic_height" when the size is known; keep them matched
					// across branches.
					intent.putExtra("id", item.getId());
					intent.putExtra("photo", item.getPhoto());

					// A width or height of -1 means the size is unknown. Then no sizes go on the
					// intent, and the slide_right_in/push_alpha_out pair is used instead of
					// holder.image.
					if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
						intent.putExtra("pic_width", item.getPicWidth());
						intent.putExtra("pic_height", item.getPicHeight());

						// 切换动画
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					} else {
						// 切换动画
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
						// The custom animation passes no shared view, so this branch works even
						// without a known image size.
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					}

				} else if (item.getType().equals("2")) {
					activity.canScroll = false;
					// The guide branch has the same shape as type "1", differing only in its
					// runnable and target class.
					view.postDelayed(new EnableGuideClickRunnable(this), 500);

					Intent intent = new Intent(activity, NewSheepGuideActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("photo", item.getPhoto());

					if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
						intent.putExtra("pic_width", item.getPicWidth());
						intent.putExtra("pic_height", item.getPicHeight());

						// 切换动画
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					} else {
						// 切换动画
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					}

				} else if (item.getType().equals("3")) {
					// 分享
					activity.canScroll = false;
					view.postDelayed(new EnableShareClickRunnable(this), 500);

					// Type "3" starts NewShareDetailActivity, the same class as activity, with the
					// tapped item's id.
					Intent intent = new Intent(activity, NewShareDetailActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("photo", item.getPhoto());

					if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
						intent.putExtra("pic_width", item.getPicWidth());
						intent.putExtra("pic_height", item.getPicHeight());

						// 切换动画
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					} else {
						// 切换动画
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					}

				} else if (item.getType().equals("4")) {
					// 揭晓
					activity.canScroll = false;
					view.postDelayed(new EnableRevelationClickRunnable(this), 500);

					// Type "4" opens the revelation screen, using the same extras and the same
					// choice of animation.
					Intent intent = new Intent(activity, NewRevelationActivity.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("photo", item.getPhoto());

					if (item.getPicWidth() != -1 && item.getPicHeight() != -1) {
						intent.putExtra("pic_width", item.getPicWidth());
						intent.putExtra("pic_height", item.getPicHeight());

						// 切换动画
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(activity, holder.image, R.id.iv_photo);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					} else {
						// 切换动画
						ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeCustomAnimation(activity, R.anim.slide_right_in, R.anim.push_alpha_out);
						ActivityCompatICS.startActivity(activity, intent, options.toBundle());
					}
				}
			}
		}
	}
}
