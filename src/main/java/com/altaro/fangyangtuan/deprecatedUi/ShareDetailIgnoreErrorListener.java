package com.altaro.fangyangtuan.deprecatedUi;

class ShareDetailIgnoreErrorListener implements com.a.a.r.a_2 {
	final NewShareDetailActivity activity;

	ShareDetailIgnoreErrorListener(final NewShareDetailActivity shareDetailActivity) {
		activity = shareDetailActivity;
	}

	@Override
	public void a(com.a.a.w error) {
	}
}
