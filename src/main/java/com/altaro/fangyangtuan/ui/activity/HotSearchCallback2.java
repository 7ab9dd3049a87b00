/*
 * Receives the hot-search list for the search-result screen and keeps only items whose level is
 * 100005. If any remain, it stores them and picks one at random, putting its title into the search
 * box hint. An empty filtered list or an error leaves the previous words and hint in place.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.ListPageCallback;
import com.altaro.fangyangtuan.model.ItemInfo;

import java.util.ArrayList;
import java.util.Random;

/**
 * 获取热门搜索词列表的回调
 */
class HotSearchCallback2 extends ListPageCallback {

	HotSearchCallback2(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ArrayList incomingList, String message) {
		// 根据层级筛选
		ArrayList<ItemInfo> finalData = new ArrayList<ItemInfo>();
		for (int i = 0; i < incomingList.size(); i++) {
			com.altaro.fangyangtuan.model.ItemInfo info = (com.altaro.fangyangtuan.model.ItemInfo) incomingList.get(i);
			if (info.getLevel() == 100005) {
				finalData.add(info);
			}
		}
		if (finalData.size() > 0) {
			activity.hotSearchWords = finalData;
			Random random = new Random();
			// nextInt(size) returns 0 to size-1; with three words, an index of 2 picks the last
			// one.
			int index = random.nextInt(activity.hotSearchWords.size());
			activity.hotSearchWord = (ItemInfo) activity.hotSearchWords.get(index);
			activity.searchInput.setHint(activity.getString(R.string.hint_hot_search) + activity.hotSearchWord.getTitle());
		}
	}

	@Override
	public void onError(String message) {
	}

	private final SearchResultActivity activity;

}
