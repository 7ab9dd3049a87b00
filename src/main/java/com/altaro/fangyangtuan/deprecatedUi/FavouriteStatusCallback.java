/*
 * Updates the share detail screen from favourite results: the favourite icon, the approval icon,
 * and the activity's isLiking and hasApproved flags. onSuccess acts only when built with keyword
 * "13" and picks the icon from the returned flag. onStateChanged applies both states at once. The
 * solid favourite icon has a purple variant that is used while the activity's top bar is visible.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.widget.ImageView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.FlagCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class FavouriteStatusCallback extends FlagCallback {

	final String keyword;

	final NewShareDetailActivity activity;

	FavouriteStatusCallback(NewShareDetailActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void onSuccess(String message, String flag) {
		// Any other keyword makes onSuccess do nothing, not even show a toast.
		if (keyword.equals("13")) {
			if ("1".equals(flag)) {
				ToastUtils.showToast(R.string.fangyangtuan_add_favourite_success);
				ImageView ivFavourite = (ImageView) activity.findViewById(R.id.iv_top_right2);
				if (activity.topBarVisible) {
					ivFavourite.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
				} else {
					ivFavourite.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
				}
				activity.isLiking = true;
			} else if ("-1".equals(flag)) {
				ToastUtils.showToast(R.string.fangyangtuan_remove_favourite_success);
				ImageView ivFavourite = (ImageView) activity.findViewById(R.id.iv_top_right2);
				ivFavourite.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
				activity.isLiking = false;
			} else {
				// Flags other than "1" and "-1" leave the icon and isLiking unchanged and only
				// show the message.
				ToastUtils.showToast(message);
			}
		}
	}

	@Override
	public void onStateChanged(String message, boolean liking, boolean praised) {
		ImageView ivFavourite = (ImageView) activity.findViewById(R.id.iv_top_right2);
		ImageView ivProvel = (ImageView) activity.findViewById(R.id.iv_bottom_approvel);
		// Each icon and its flag are set together, so the activity's state matches what is drawn.
		if (liking) {
			if (activity.topBarVisible) {
				ivFavourite.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
			} else {
				ivFavourite.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
			}
			activity.isLiking = true;
		} else {
			ivFavourite.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
			activity.isLiking = false;
		}
		if (praised) {
			ivProvel.setImageResource(R.drawable.fangyangtuan_icon_like_purple);
			activity.hasApproved = true;
		} else {
			ivProvel.setImageResource(R.drawable.fangyangtuan_icon_like_small);
			activity.hasApproved = false;
		}

	}

	@Override
	public void onError(String message) {

	}

	@Override
	public void onComplete(String message) {

	}

}
