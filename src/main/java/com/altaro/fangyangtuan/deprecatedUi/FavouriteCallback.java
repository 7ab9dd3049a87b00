/*
 * Keeps the favourite icon (iv_top_right2) and the activity's hasMoved flag in step with the
 * server's favourite state. onStateChanged applies a queried state and copies evaluated to the
 * activity, while onSuccess applies the outcome of a toggle. The fade listeners later read
 * hasMoved to choose which icon image to show.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.widget.ImageView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.FlagCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class FavouriteCallback extends FlagCallback {

	final NewSheepGuideActivity activity;
	final String type;
	
	FavouriteCallback(NewSheepGuideActivity act0, String type0) {
		activity = act0;
		type = type0;
	}
	
	@Override
	public void onSuccess(String result, String s) {
		// Only results for type "13" are acted on; any other type is ignored.
		if (type.equals("13")) {
			// A flag of "1" means the item was added and "-1" that it was removed; any other flag
			// shows the server's result text.
			if ("1".equals(s)) {
				ToastUtils.showToast(R.string.fangyangtuan_add_favourite_success);
				ImageView imageView = (ImageView) activity.findViewById(R.id.iv_top_right2);
				// The purple icon is used while the top bar is shown, the plain solid one
				// otherwise.
				if (activity.topBarVisible) {
					imageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
				} else {
					imageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
				}
				activity.hasMoved = true;
			} else if ("-1".equals(s)) {
				ToastUtils.showToast(R.string.fangyangtuan_remove_favourite_success);
				ImageView imageView = (ImageView) activity.findViewById(R.id.iv_top_right2);
				imageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
				activity.hasMoved = false;
			} else {
				ToastUtils.showToast(result);
			}
		}
	}

	@Override
	public void onStateChanged(String error, boolean valid, boolean evaluated) {
		ImageView imageView = (ImageView) activity.findViewById(R.id.iv_top_right2);
		if (valid) {
			if (activity.topBarVisible) {
				imageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
			} else {
				imageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
			}
			activity.hasMoved = true;
		} else {
			imageView.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
			activity.hasMoved = false;
		}
		if (evaluated) {
			activity.evaluated = true;
		} else {
			activity.evaluated = false;
		}
	}

	@Override
	public void onError(String error) {	
	}

	@Override
	public void onComplete(String flag) {		
	}

}
