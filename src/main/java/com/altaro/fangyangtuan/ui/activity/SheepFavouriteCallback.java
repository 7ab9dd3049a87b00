/*
 * Updates the sheep detail's favourite and like icons from server replies. onSuccess acts only for
 * flag "13": result "1" means added, "-1" means removed, and anything else shows the server
 * message. onStateChanged sets the top favourite icon and the bottom like icon from its two
 * booleans, keeping unusedFlag and liked matched to them. Both methods choose the purple favourite
 * icon while topBarVisible is true.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.ImageView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.FlagCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class SheepFavouriteCallback extends FlagCallback {

	final NewSheepDetailActivity activity;
	/**
	 * The request kind this callback was created for; onSuccess ignores every flag except "13".
	 */
	final String flag;

	SheepFavouriteCallback(NewSheepDetailActivity activity, String flag) {
		this.activity = activity;
		this.flag = flag;

	}
	@Override
	public void onSuccess(String message, String result) {
		if (flag.equals("13")) {
			// Putting the literal first means a null result does not throw; it falls through to
			// the message toast.
			if ("1".equals(result)) {
				ToastUtils.showToast(R.string.fangyangtuan_add_favourite_success);
				ImageView topImageView = (ImageView) activity.findViewById(R.id.iv_top_right2);
				// The icon is purple while topBarVisible and plain solid otherwise. onStateChanged
				// follows the same rule.
				if (activity.topBarVisible) {
					topImageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
				} else {
					topImageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
				}

				activity.unusedFlag = true;
			} else if ("-1".equals(result)) {
				ToastUtils.showToast(R.string.fangyangtuan_remove_favourite_success);
				ImageView topImageView = (ImageView) activity.findViewById(R.id.iv_top_right2);
				// Removal uses the transparent icon whatever the state of topBarVisible.
				topImageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
				activity.unusedFlag = false;
			} else {
				ToastUtils.showToast(message);
			}
		}
	}

	@Override
	public void onError(String message) {

	}

	@Override
	public void onComplete(String result) {

	}

	@Override
	public void onStateChanged(String result, boolean favourited, boolean approved) {
		ImageView topImageView = (ImageView) activity.findViewById(R.id.iv_top_right2);
		ImageView bottomImageView = (ImageView) activity.findViewById(R.id.iv_bottom_approvel);
		if (favourited) {
			if (activity.topBarVisible) {
				topImageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
			} else {
				topImageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
			}

			activity.unusedFlag = true;
		} else {
			topImageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
			activity.unusedFlag = false;

		}
		// The like icon has no top-bar variant; it is purple when approved and small otherwise.
		if (approved) {
			bottomImageView.setImageResource(R.drawable.fangyangtuan_icon_like_purple);
			activity.liked = true;
		} else {
			bottomImageView.setImageResource(R.drawable.fangyangtuan_icon_like_small);
			activity.liked = false;

		}
	}
}
