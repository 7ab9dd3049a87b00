/*
 * Keeps five dot indicators in step with the splash pager: on each page selection exactly one dot
 * is marked selected and the other four are cleared. Scroll progress and scroll state changes are
 * ignored.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.altaro.fangyangtuan.R;

class SplashPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewSplashActivity host;

    SplashPageChangeListener(NewSplashActivity newSplashActivity) {
        this.host = newSplashActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The dots are looked up again on each selection, so all five must exist in the host's
        // layout whenever a page changes.
        ImageView dot1 = (ImageView) host.findViewById(R.id.iv_dot1);
        ImageView dot2 = (ImageView) host.findViewById(R.id.iv_dot2);
        ImageView dot3 = (ImageView) host.findViewById(R.id.iv_dot3);
        ImageView dot4 = (ImageView) host.findViewById(R.id.iv_dot4);
        ImageView dot5 = (ImageView) host.findViewById(R.id.iv_dot5);
        // Page index maps to dot number plus one: selecting page 2 selects dot3 and clears dot1,
        // dot2, dot4 and dot5.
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
            // Positions outside 0 to 4 leave every dot as it was, so a sixth page would keep the
            // last selected dot.
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
