/*
 * Receives the share-detail query result. On success it takes the first list element as the
 * activity's ShareInfo and binds it. On an empty list or an error it hides the loading view, shows
 * a toast and closes the page.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListQueryCallback;
import com.altaro.fangyangtuan.model.ShareInfo;
import com.altaro.fangyangtuan.utils.ToastUtils;

import java.util.ArrayList;

class ShareDetailLoadCallback2 extends ListQueryCallback {

	final ThirdShareDetailActivity activity;
	
	ShareDetailLoadCallback2(ThirdShareDetailActivity thirdsharedetailactivity) {
        activity = thirdsharedetailactivity;
    }

	@Override
	public void onSuccess(ArrayList list, String msg) {
		// An empty list counts as a failure but, unlike onError, leaves hasLoadError unset.
		if (list.size() == 0) {
            activity.setLoadingVisible(false);
            ToastUtils.showToast(R.string.toast_loading_failed);
            activity.closePage();
        } else {
            // Only the first element is used; any further elements are ignored.
            activity.shareDetail = (ShareInfo) list.get(0);
            // Binding happens before the loading view is hidden, so content is in place when it is
            // revealed.
            activity.bindShareDetail();
            activity.setLoadingVisible(false);
        }
	}

	@Override
	public void onError(String msg) {
		activity.setLoadingVisible(false);
        ToastUtils.showToast(msg);
        // Set before closePage so the flag is visible while the page closes.
        activity.hasLoadError = true;
        activity.closePage();
	}

}
