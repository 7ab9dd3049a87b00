/*
 * Updates the top-bar favourite icon (iv_top_right2) of NewRevelationActivity and keeps its
 * favourited and evaluated flags in step. onSuccess handles the result of a toggle and acts only
 * when the callback was built with type "13". onStateChanged applies a whole state given as two
 * booleans. onError and onComplete do nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.ImageView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.FlagCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class NewRevelationFavouriteCallback extends FlagCallback {

    final NewRevelationActivity activity;
    final String type;

    NewRevelationFavouriteCallback(NewRevelationActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }


    @Override
    public void onSuccess(String message, String favouriteStatus) {
        // For any other type the result is dropped, with no toast and no icon change.
        if (type.equals("13")) {
            // Status "1" means added and "-1" means removed; any other status shows the given
            // message and leaves the icon and flag unchanged.
            if ("1".equals(favouriteStatus)) {
                ToastUtils.showToast(R.string.fangyangtuan_add_favourite_success);
                ImageView rightImageView2 =
                        (ImageView) activity.findViewById(R.id.iv_top_right2);
                // The filled icon comes in two colours: purple while the top bar is visible, the
                // plain solid one otherwise.
                if (activity.topBarVisible) {
                    rightImageView2.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
                } else {
                    rightImageView2.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
                }
                activity.favourited = true;
            } else if ("-1".equals(favouriteStatus)) {
                ToastUtils.showToast(R.string.fangyangtuan_remove_favourite_success);
                ImageView rightImageView2 =
                        (ImageView) activity.findViewById(R.id.iv_top_right2);
                rightImageView2.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
                activity.favourited = false;
            } else {
                ToastUtils.showToast(message);
            }
        }
    }

    @Override
    public void onStateChanged(String message, boolean favourited, boolean evaluated) {
        ImageView rightImageView2 =
                (ImageView) activity.findViewById(R.id.iv_top_right2);
        // Uses the same icon choice as onSuccess, but applies the state without a toast.
        if (favourited) {
            if (activity.topBarVisible) {
                rightImageView2.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
            } else {
                rightImageView2.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
            }
            activity.favourited = true;
        } else {
            rightImageView2.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
            activity.favourited = false;
        }
        if (evaluated) {
            activity.evaluated = true;
        } else {
            activity.evaluated = false;
        }
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onComplete(String message) {
    }


}
