/*
 * Click handler for the empty-state action button; it retries the current page of whichever list,
 * search or label, is active.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class NoItemActionClickListener implements View.OnClickListener {
	
	final LabelFragment owner; //操作外部类属性及方法
	
	NoItemActionClickListener(LabelFragment activity) {
		owner = activity;
	}

	@Override
	public void onClick(View view) {
		if(owner.searchActive) {
			owner.loadSearchPage(owner.searchPage, 10, owner.returnType, owner.keyword);
		} else {
			owner.loadLabelPage(owner.page, 10);
		}
	}
	
}
