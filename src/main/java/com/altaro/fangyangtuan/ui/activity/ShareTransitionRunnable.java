/*
 * Runnable that closes the share detail screen with the reverse shared-element transition. It uses
 * the screen's layout and the activity's animatorListener.
 */
package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;

class ShareTransitionRunnable
    implements Runnable
{

    final NewShareDetailActivity activity;

    ShareTransitionRunnable(NewShareDetailActivity newsharedetailactivity)
    {
        super();
        activity = newsharedetailactivity;
    }

    public void run()
    {
        // animatorListener must already be set on the activity when this runs.
        com.kale.activityoptions.transition.TransitionCompat.finishAfterTransition(activity, R.layout.activity_new_share_detail, activity.animatorListener);
    }
}
