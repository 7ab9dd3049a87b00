package com.altaro.fangyangtuan.ui.activity;

/**
 * 空错误监听器
 */
class EmptyErrorListener implements com.a.a.r.a_2 {

	/**
	 * Every error is ignored, and the stored activity is never read.
	 */
	EmptyErrorListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.a.a.w error) {
	}

	private final SearchResultActivity activity;

}
