/*
 * Handles Enter in the search box on the search-result screen. On key release it takes the trimmed
 * text, or the hot word's subtitle when the box is empty, as the keyword. It hides the keyboard,
 * passes the keyword to every other fragment, then searches on the current page. Page 3 is treated
 * as a ShareFragment and any other page as a LabelFragment.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.KeyEvent;
import android.view.View;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.ui.fragment.LabelFragment;
import com.altaro.fangyangtuan.ui.fragment.ShareFragment;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

/**
 * 键盘按键事件监听器
 */
class SearchKeyListener2 implements View.OnKeyListener {

	SearchKeyListener2(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only ACTION_UP is matched, so the Enter ACTION_DOWN returns false and is left to other
		// handlers; all other keys pass through too.
		if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
			// 回车键或小键盘回车键
			if (!activity.searchInput.getText().toString().trim().equals("")) {
				// The keyboard is hidden before the keyword is read and spread to the fragments.
				PublicFunction.hideKeyboard(activity.searchInput);
				// 获取搜索关键字
				activity.keyword = activity.searchInput.getText().toString().trim();
				// 重设关键字和刷新列表
				for (int i = 0; i < activity.fragments.size(); i++) {
					// The current page is skipped here and searched afterwards. Other
					// ShareFragment pages reload with the keyword, LabelFragment pages only store
					// it, and any other fragment type is skipped.
					if (i != activity.pager.getCurrentItem()) {
						if (activity.fragments.get(i) instanceof ShareFragment) {
							((ShareFragment) activity.fragments.get(i)).setKeywordAndRefresh(activity.keyword);
						} else if (activity.fragments.get(i) instanceof LabelFragment) {
							((LabelFragment) activity.fragments.get(i)).setKeywordSilently(activity.keyword);
						}
					}
				}
				// 刷新当前页
				if (activity.pager.getCurrentItem() == 3) {
					((ShareFragment) activity.fragments.get(activity.pager.getCurrentItem())).setKeyword(activity.keyword);
				} else {
					((LabelFragment) activity.fragments.get(activity.pager.getCurrentItem())).search(activity.keyword);
				}
			} else {
				if (activity.hotSearchWord != null) {
					PublicFunction.hideKeyboard(activity.searchInput);
					// 获取搜索关键字
					activity.keyword = activity.hotSearchWord.getSubtitle();
					// 重设关键字和刷新列表
					for (int i = 0; i < activity.fragments.size(); i++) {
						// Same sequence as the typed-text branch, but the keyword is the hot
						// word's subtitle, not the title shown in the hint.
						if (i != activity.pager.getCurrentItem()) {
							if (activity.fragments.get(i) instanceof ShareFragment) {
								((ShareFragment) activity.fragments.get(i)).setKeywordAndRefresh(activity.keyword);
							} else if (activity.fragments.get(i) instanceof LabelFragment) {
								((LabelFragment) activity.fragments.get(i)).setKeywordSilently(activity.keyword);
							}
						}
					}
					// 刷新当前页
					if (activity.pager.getCurrentItem() == 3) {
						((ShareFragment) activity.fragments.get(activity.pager.getCurrentItem())).setKeyword(activity.keyword);
					} else {
						((LabelFragment) activity.fragments.get(activity.pager.getCurrentItem())).search(activity.keyword);
					}
				} else {
					// Reached only when the trimmed text is empty and no hot word has been loaded.
					ToastUtils.showToast(R.string.toast_input_empty);
				}
			}
			// Any Enter release counts as handled, including the empty-input toast case.
			handled = true;
		}
		return handled;
	}

	private final SearchResultActivity activity;

}
