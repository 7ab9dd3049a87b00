package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.model.SheepInfo;
import com.altaro.fangyangtuan.model.SheepStats;

/**
 * The sale figures SheepDetailsActivity shows, read from the fetched SheepInfo. SheepInfo gives
 * the join count only; the amounts keep SheepStats' values.
 */
class SheepInfoStats extends SheepStats {

	final SheepInfo sheepInfo;

	SheepInfoStats(SheepInfo sheepInfo) {
		this.sheepInfo = sheepInfo;
	}

	@Override
	public int getJoinCount() {
		return sheepInfo.getJoinNum();
	}
}
