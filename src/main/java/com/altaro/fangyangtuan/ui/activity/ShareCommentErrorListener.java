/*
 * Handles a failed comment request by showing the error text, hiding loading, clearing the comment
 * box and hiding the keyboard.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class ShareCommentErrorListener implements Response.ErrorListener {
	final ShareActivity shareActivity;

	ShareCommentErrorListener(ShareActivity shareactivity) {
		super();
		shareActivity = shareactivity;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		// Only the text after the first ':' is shown, so "Err: busy" shows " busy". Without a
		// colon, indexOf returns -1 and the whole message is shown.
		ToastUtils.showToast(volleyerror.getMessage().substring(
				1 + volleyerror.getMessage().indexOf(":")));
		shareActivity.setLoadingVisible(false);
		shareActivity.etContent.setText("");
		PublicFunction.hideKeyboard(shareActivity.etContent);
	}
}
