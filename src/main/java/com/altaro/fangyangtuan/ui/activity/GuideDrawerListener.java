/*
 * Reacts to page switches of the two-page layout on NewSheepGuideActivity by animating the top bar
 * and, on the bottom page, calling reloadLikesIfEmpty.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.views.imitateTaobaoLayout.ImitateTaobaoLayout;

class GuideDrawerListener implements ImitateTaobaoLayout.OnPageSwitchListener {

    final NewSheepGuideActivity activity;

    GuideDrawerListener(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopPageShown() {
        // This holds only when the scroll content fits, for example 900 px of content in a 1000 px
        // view.
        if (activity.scrollView.getChildAt(0).getMeasuredHeight() <= activity.scrollView.getMeasuredHeight()) {
            activity.animateTopBar(true);
        }
    }

    @Override
    public void onBottomPageShown() {
        activity.animateTopBar(false);
        activity.reloadLikesIfEmpty();
    }
}
