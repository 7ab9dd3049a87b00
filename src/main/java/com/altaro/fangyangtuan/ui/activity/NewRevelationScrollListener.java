/*
 * Keeps the NewRevelationActivity top bar in step with the two-page layout, and reloads the like
 * list whenever the lower page is shown.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.views.imitateTaobaoLayout.ImitateTaobaoLayout;

class NewRevelationScrollListener implements ImitateTaobaoLayout.OnPageSwitchListener {

    final NewRevelationActivity activity;

    NewRevelationScrollListener(NewRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopPageShown() {
        // For example, a first child measuring 800 px inside a 1000 px container shows the bar;
        // taller content leaves the bar unchanged.
        if (activity.topChildLayout.getChildAt(0).getMeasuredHeight() <= activity.topChildLayout.getMeasuredHeight()) {
            // the top child content fits without scrolling
            activity.setTopBarVisible4(true);
        }
    }

    @Override
    public void onBottomPageShown() {
        activity.setTopBarVisible4(false);
        activity.refreshLikeList();
    }
}
