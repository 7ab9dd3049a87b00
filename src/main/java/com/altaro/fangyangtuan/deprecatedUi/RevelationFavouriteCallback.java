/*
 * Updates the top bar's favourite icon and the activity's needsRefresh and hasVoted flags from the
 * results of a favourite request. onSuccess acts only for type "13" and reads the message as "1"
 * for added or "-1" for removed. onStateChanged sets the same icon from a boolean and also records
 * the vote state. Errors and completion are ignored, so the icon and flags keep their last state.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.widget.ImageView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.FlagCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class RevelationFavouriteCallback extends FlagCallback {
    final String type;
    final RevelationActivity activity;

    RevelationFavouriteCallback(RevelationActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String content, String message) {
        // Responses for any other type change neither the icon nor the flags and show no toast.
        if (type.equals("13")) {
            if ("1".equals(message)) {//收藏文章
                ToastUtils.showToast(R.string.fangyangtuan_add_favourite_success);
                ImageView favourite = (ImageView) activity.findViewById(R.id.iv_top_right2);
                // The filled icon is purple while the top bar is shown and plain solid otherwise;
                // the removed state uses one transparent icon either way.
                if (activity.topBarShown) {
                    favourite.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
                } else {
                    favourite.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
                }
                // needsRefresh follows the favourite state: it is set after adding and cleared
                // after removing.
                activity.needsRefresh = true;
            } else if ("-1".equals(message)) {//取消收藏
                ToastUtils.showToast(R.string.fangyangtuan_remove_favourite_success);
                ImageView favourite = (ImageView) activity.findViewById(R.id.iv_top_right2);
                favourite.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
                activity.needsRefresh = false;
            } else {
                // Any other message is not a state change, so content is shown as is and the icon
                // stays.
                ToastUtils.showToast(content);
            }
        }
    }

    @Override
    public void onError(String content) {

    }

    @Override
    public void onComplete(String content) {

    }

    /**
     * Mirrors the two success branches without toasts, so the icon can be set from an already
     * known state; id is not used.
     */
    @Override
    public void onStateChanged(String id, boolean flag, boolean vote) {
        ImageView favourite = (ImageView) activity.findViewById(R.id.iv_top_right2);
        if (flag) {
            if (activity.topBarShown) {
                favourite.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
            } else {
                favourite.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
            }
            activity.needsRefresh = true;
        } else {
            favourite.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
            activity.needsRefresh = false;
        }
        // hasVoted simply copies vote.
        if (vote) {
            activity.hasVoted = true;
        } else {
            activity.hasVoted = false;
        }
    }
}
