package com.altaro.fangyangtuan.ui.activity;

class SheepGuideIgnoreErrorListener implements com.a.a.r.a_2 {
	final SheepGuideActivity activity;

	SheepGuideIgnoreErrorListener(SheepGuideActivity act) {
		activity = act;
	}

	@Override
	public void a(com.a.a.w error) {
		// Errors are dropped: no toast, and the loading state is left as it is.
		;
	}
}
