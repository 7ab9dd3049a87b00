package com.altaro.fangyangtuan.deprecatedUi;

/**
 * Ignores request errors. The loading indicator and page stay as they are.
 */
class EmptyErrorListener implements com.a.a.r.a_2 {

	final NewSheepGuideActivity activity;
	
	EmptyErrorListener(NewSheepGuideActivity act0) {
		activity = act0;
	}
	
	@Override
	public void a(com.a.a.w error) {

	}

}
