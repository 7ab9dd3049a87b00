/*
 * Handles replies to favourite requests for NewSheepDetailActivity by updating the top-right
 * favourite icon (R.id.iv_top_right2) and the bottom like icon. onSuccess reacts to a single
 * toggle result, and onStateChanged applies a full state report. Both keep activity.atTop equal to
 * the favourite state the icon shows, and the animation listeners in this package read that field
 * when an animation starts. onError and onComplete have empty bodies.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.widget.ImageView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.FlagCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class FavouriteActionCallback extends FlagCallback {

	final NewSheepDetailActivity activity;
	/**
	 * The kind of request this callback was created for; onSuccess acts only when it equals "13".
	 */
	final String type;

	FavouriteActionCallback(NewSheepDetailActivity newSheepDetailActivity, String s) {
		activity = newSheepDetailActivity;
		type = s;
	}

	@Override
	public void onSuccess(String message, String result) {
		// Any other type makes onSuccess do nothing, not even show a toast.
		if (type.equals("13")) {
			// Result "1" shows the added toast and a filled icon, and "-1" shows the removed toast
			// and the transparent icon. Any other result only shows the server message and leaves
			// both the icon and atTop unchanged.
			if ("1".equals(result)) {
				ToastUtils.showToast(R.string.fangyangtuan_add_favourite_success);

				final ImageView favouriteView = (ImageView) activity.findViewById(R.id.iv_top_right2);
				// The same animatorSet test is repeated in onStateChanged, so both paths pick the
				// same filled drawable.
				if (activity.animatorSet) {
					favouriteView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
				}
				else {
					favouriteView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
				}
				activity.atTop = true;
			}
			else if ("-1".equals(result)) {
				ToastUtils.showToast(R.string.fangyangtuan_remove_favourite_success);

				ImageView favouriteView = (ImageView) activity.findViewById(R.id.iv_top_right2);
				favouriteView.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);

				activity.atTop = false;
			}
			else {
				ToastUtils.showToast(message);
			}
		}
	}

	@Override
	public void onStateChanged(String message, boolean isFavourite, boolean hasUnusedFlag) {
		// Sets both icons from the two flags on every call, so a state report overwrites whatever
		// earlier toggles displayed; unusedFlag mirrors hasUnusedFlag.
		final ImageView favouriteView = (ImageView) activity.findViewById(R.id.iv_top_right2);
		final ImageView imageView = (ImageView) activity.findViewById(R.id.iv_bottom_approvel);
		if (isFavourite) {
			if (activity.animatorSet) {
				favouriteView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
			}
			else {
				favouriteView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
			}
			activity.atTop = true;
		}
		else {
			favouriteView.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
			activity.atTop = false;
		}
		if (hasUnusedFlag) {
			imageView.setImageResource(R.drawable.fangyangtuan_icon_like_purple);
			activity.unusedFlag = true;
		}
		else {
			imageView.setImageResource(R.drawable.fangyangtuan_icon_like_small);
			activity.unusedFlag = false;
		}
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onComplete(String message) {
	}
}
