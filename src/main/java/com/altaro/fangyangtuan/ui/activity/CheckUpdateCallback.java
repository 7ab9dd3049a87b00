/*
 * Fills in CheckUpdateActivity's update panel when the version check reports a newer release, and
 * only toasts the message when the check fails.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.VersionCallback;
import com.altaro.fangyangtuan.model.SheepTagBean;
import com.altaro.fangyangtuan.utils.ToastUtils;

class CheckUpdateCallback extends VersionCallback {
	final CheckUpdateActivity activity;

	CheckUpdateCallback(CheckUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(SheepTagBean t, String s) {
		// 有新版本，显示操作按钮
		activity.updateInfoLayout.setVisibility(View.VISIBLE);
		activity.updateButton.setVisibility(View.VISIBLE);
		activity.logoImage
				.setImageResource(R.drawable.fangyangtuan_download);
		// Every "%" in the template string is replaced by the new version's title from the bean.
		activity.newVersionText.setText(activity
				.getString(R.string.fangyangtuan_have_new_version).replace(
						"%", t.getTitle()));
		activity.updateInfoText.setText(t.getSubtitle());
		// The listener gets this callback and the reported bean, so a click acts on exactly the
		// version shown.
		activity.updateButton
				.setOnClickListener(new CheckUpdateClickListener(this, t));
		ToastUtils.showToast(s);
	}

	@Override
	public void onError(String s) {
		// On error the update panel, button and logo are left as they were.
		ToastUtils.showToast(s);
	}
}
