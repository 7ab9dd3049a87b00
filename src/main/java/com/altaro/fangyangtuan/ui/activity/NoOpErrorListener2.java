package com.altaro.fangyangtuan.ui.activity;

import com.a.a.r;
import com.a.a.w;

class NoOpErrorListener2 implements r.a_2 {
	final SheepDetailActivity sheepActivity;

	NoOpErrorListener2(SheepDetailActivity sheepdetailactivity) {
		super();
		sheepActivity = sheepdetailactivity;
	}

	/**
	 * Errors are ignored: no toast, and the loading view is untouched.
	 */
	public void a(w volleyerror) {
	}
}
