/*
 * Keeps the five splash indicator dots in step with the pager. Each time a page is selected, that
 * page's dot is selected and the other four are cleared. Scroll and scroll-state callbacks are
 * ignored.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.altaro.fangyangtuan.R;

class SplashPageChangeListener2 implements ViewPager.OnPageChangeListener {
	final SplashActivity activity;

	SplashPageChangeListener2(SplashActivity act) {
		activity = act;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		;
	}

	@Override
	public void onPageSelected(int position) {
		// The dots are looked up again on every selection instead of being kept in fields.
		ImageView dot1 = (ImageView) activity.findViewById(R.id.iv_dot1);
		ImageView dot2 = (ImageView) activity.findViewById(R.id.iv_dot2);
		ImageView dot3 = (ImageView) activity.findViewById(R.id.iv_dot3);
		ImageView dot4 = (ImageView) activity.findViewById(R.id.iv_dot4);
		ImageView dot5 = (ImageView) activity.findViewById(R.id.iv_dot5);

		// Positions 0 to 4 map to dots 1 to 5, e.g. position 2 selects only dot3; any other
		// position matches no case and leaves every dot as it was.
		switch (position) {
			case 0:
				dot1.setSelected(true);
				dot2.setSelected(false);
				dot3.setSelected(false);
				dot4.setSelected(false);
				dot5.setSelected(false);
				break;
			case 1:
				dot1.setSelected(false);
				dot2.setSelected(true);
				dot3.setSelected(false);
				dot4.setSelected(false);
				dot5.setSelected(false);
				break;
			case 2:
				dot1.setSelected(false);
				dot2.setSelected(false);
				dot3.setSelected(true);
				dot4.setSelected(false);
				dot5.setSelected(false);
				break;
			case 3:
				dot1.setSelected(false);
				dot2.setSelected(false);
				dot3.setSelected(false);
				dot4.setSelected(true);
				dot5.setSelected(false);
				break;
			case 4:
				dot1.setSelected(false);
				dot2.setSelected(false);
				dot3.setSelected(false);
				dot4.setSelected(false);
				dot5.setSelected(true);
				break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		;
	}
}
