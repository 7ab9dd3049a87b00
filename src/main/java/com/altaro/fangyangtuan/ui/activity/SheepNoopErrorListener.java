package com.altaro.fangyangtuan.ui.activity;

import com.a.a.r;
import com.a.a.w;

// 忽略请求错误
class SheepNoopErrorListener implements r.a_2 {

	final NewSheepDetailActivity activity;

	SheepNoopErrorListener(NewSheepDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(w error) {

	}
}
