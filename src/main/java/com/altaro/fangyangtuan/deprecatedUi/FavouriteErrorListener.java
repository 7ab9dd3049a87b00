package com.altaro.fangyangtuan.deprecatedUi;

class FavouriteErrorListener implements com.a.a.r.a_2 {

	final NewSheepDetailActivity activity;

	FavouriteErrorListener(NewSheepDetailActivity newSheepDetailActivity) {
		activity = newSheepDetailActivity;
	}

	/**
	 * The error is dropped: nothing is shown and no state changes.
	 */
	@Override
	public void a(com.a.a.w error) {
	}
}
