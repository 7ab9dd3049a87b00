package com.altaro.fangyangtuan.ui.activity;

class ThirdShareEmptyErrorListener implements com.a.a.r.a_2 {
	final ThirdShareDetailActivity activity;

	ThirdShareEmptyErrorListener(ThirdShareDetailActivity act) {
		activity = act;
	}

	@Override
	public void a(com.a.a.w error) {
		// Errors are ignored: no toast, and the loading state is unchanged.
		;
	}
}
