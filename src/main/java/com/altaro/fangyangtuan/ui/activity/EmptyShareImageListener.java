package com.altaro.fangyangtuan.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 空的图片加载回调
 */
class EmptyShareImageListener implements com.c.a.b.f.a_2 {

	/**
	 * Every callback is empty. The activity is kept but never read.
	 */
	EmptyShareImageListener(SendNewShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String s, View view) {
	}

	@Override
	public void a(String s, View view, com.c.a.b.a.b_2 failReason) {
	}

	@Override
	public void a(String s, View view, Bitmap bitmap) {
	}

	@Override
	public void b(String s, View view) {
	}

	private final SendNewShareActivity activity;

}
