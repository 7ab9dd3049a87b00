/*
 * Reacts to page switches in the two-page share detail layout. It reports to the activity whether
 * the top page is fully visible. When the bottom page appears, it triggers the like-list load.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.views.imitateTaobaoLayout.ImitateTaobaoLayout;

class ScrollStateListener
    implements ImitateTaobaoLayout.OnPageSwitchListener
{

    final NewShareDetailActivity activity;

    ScrollStateListener(NewShareDetailActivity newsharedetailactivity)
    {
        super();
        activity = newsharedetailactivity;
    }

    @Override
    public void onTopPageShown()
    {
        // The top page counts as fully visible only when its content needs no scrolling
        if(activity.topChildLayout.getChildAt(0).getMeasuredHeight() <= activity.topChildLayout.getMeasuredHeight())
            activity.setTopPageFullyVisible(true);
    }

    @Override
    public void onBottomPageShown()
    {
        // The flag is cleared before the list load, so the top page counts as not visible while
        // the bottom page is shown.
        activity.setTopPageFullyVisible(false);
        activity.loadLikeListIfEmpty();
    }
}
