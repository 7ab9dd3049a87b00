/*
 * Keeps the detail screen's favourite and like icons in step with server results, and writes the
 * matching isFavourite and hasLiked flags back to the activity. onSuccess handles the reply to a
 * favourite toggle, and only for type "13". onStateChanged sets both icons and flags from a
 * reported state. When an item is a favourite, the icon is the purple solid drawable while
 * topBarVisible is true and the plain solid one otherwise, matching the two animation listeners.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.ImageView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.FlagCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class FavouriteStateCallback extends FlagCallback {

	final ThirdShareDetailActivity activity;
	
	/**
	 * Compared against "13" in onSuccess; any other value makes onSuccess do nothing.
	 */
	final String type;

	FavouriteStateCallback(ThirdShareDetailActivity thirdsharedetailactivity,String type) {
        activity = thirdsharedetailactivity;
        this.type = type;
    }

	@Override
	public void onSuccess(String msg, String flag) {
		if(type.equals("13")) {
			// A flag of "1" means the item was added and "-1" means it was removed. For any other
			// flag only the server's message is toasted, and the icon and isFavourite are left
			// unchanged.
			if ("1".equals(flag)) {
                ToastUtils.showToast(R.string.fangyangtuan_add_favourite_success);
                ImageView v = (ImageView) activity.findViewById(R.id.iv_top_right2);
                if(activity.topBarVisible) {
                    v.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
                } else {
                    v.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
                }
                activity.isFavourite = true;
            } else if ("-1".equals(flag)) {
                ToastUtils.showToast(R.string.fangyangtuan_remove_favourite_success);
                ImageView v = (ImageView) activity.findViewById(R.id.iv_top_right2);
                v.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
                activity.isFavourite = false;
            } else {
                ToastUtils.showToast(msg);
            }
		}
	}

	@Override
	public void onStateChanged(String id, boolean favourite, boolean hasLiked) {
		ImageView favouriteView = (ImageView) activity.findViewById(R.id.iv_top_right2);
        ImageView likeView = (ImageView) activity.findViewById(R.id.iv_bottom_approvel);
        // Each icon is set together with its activity flag, so later reads of isFavourite and
        // hasLiked agree with what is on screen.
        if(favourite) {
            if(activity.topBarVisible) {
                favouriteView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
            } else {
                favouriteView.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
            }
            activity.isFavourite = true;
        } else {
            favouriteView.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
            activity.isFavourite = false;
        }
        if(hasLiked) {
            likeView.setImageResource(R.drawable.fangyangtuan_icon_like_purple);
            activity.hasLiked = true;
        } else {
            likeView.setImageResource(R.drawable.fangyangtuan_icon_like_small);
            activity.hasLiked = false;
        }
	}

	@Override
	public void onError(String msg) {
		
	}

	@Override
	public void onComplete(String msg) {
		
	}

}
