/*
 * Keeps the favourite icon in the top bar of NewSheepGuideActivity in step with the server.
 * onStateChanged reflects a queried state, and onSuccess reflects the result of an add or a
 * remove. Both write loadPending and pick a flagged icon from topBarVisible: purple solid when it
 * is true and plain solid otherwise. onError and onComplete do nothing.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.ImageView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.FlagCallback;
import com.altaro.fangyangtuan.utils.ToastUtils;

class FavouriteStatusCallback extends FlagCallback {

    final NewSheepGuideActivity activity;
    /**
     * typeId gates onSuccess, and only the value "13" leads to any icon or toast change.
     */
    final String typeId;

    FavouriteStatusCallback(NewSheepGuideActivity activity, String typeId) {
        this.activity = activity;
        this.typeId = typeId;
    }

    /**
     * Shows the current favourite state. If flagged, the icon is purple solid when topBarVisible and
     * plain solid otherwise; if not, transparent. loadPending always matches flag.
     */
    @Override
    public void onStateChanged(String key, boolean flag, boolean evaluated) {
        ImageView rightIcon = (ImageView) activity.findViewById(R.id.iv_top_right2);
        if (flag) {
            if (activity.topBarVisible)
                rightIcon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
            else
                rightIcon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
            activity.loadPending = true;
        } else {
            rightIcon.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
            activity.loadPending = false;
        }
        // activity.evaluated always copies evaluated.
        if (evaluated)
            activity.evaluated = true;
        else
            activity.evaluated = false;
    }

    @Override
    public void onSuccess(String message, String resultFlag) {
        // Any other typeId returns before any toast or state change; "12", for example, does
        // nothing.
        if (!typeId.equals("13"))
            return;
        // resultFlag "1" shows the add toast and the solid icon, and "-1" shows the remove toast
        // and the transparent icon; any other value, null included, toasts message as given.
        if ("1".equals(resultFlag)) {
            ToastUtils.showToast(R.string.fangyangtuan_add_favourite_success);
            ImageView rightIcon = (ImageView) activity.findViewById(R.id.iv_top_right2);
            if (activity.topBarVisible)
                rightIcon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid_purple);
            else
                rightIcon.setImageResource(R.drawable.fangyangtuan_icon_favourite_solid);
            // loadPending tracks the shown icon here just as it does in onStateChanged.
            activity.loadPending = true;
        } else if ("-1".equals(resultFlag)) {
            ToastUtils.showToast(R.string.fangyangtuan_remove_favourite_success);
            ImageView rightIcon = (ImageView) activity.findViewById(R.id.iv_top_right2);
            rightIcon.setImageResource(R.drawable.fangyangtuan_icon_favourite_transparent);
            activity.loadPending = false;
        } else
            ToastUtils.showToast(message);
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onComplete(String resultFlag) {

    }
}
