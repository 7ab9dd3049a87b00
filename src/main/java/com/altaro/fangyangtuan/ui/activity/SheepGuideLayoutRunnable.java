package com.altaro.fangyangtuan.ui.activity;

import com.altaro.fangyangtuan.R;

/**
 * Hands the guide layout and the transition listener to the activity-options helper.
 */
class SheepGuideLayoutRunnable implements Runnable {
    final NewSheepGuideActivity newSheepGuideActivity;

    SheepGuideLayoutRunnable(NewSheepGuideActivity newSheepGuideActivity) {
        this.newSheepGuideActivity = newSheepGuideActivity;
    }

    /**
     * The listener field is read when this runs, not when the runnable is built, so the latest
     * value is passed.
     */
    public void run() {
        com.kale.activityoptions.transition.TransitionCompat.finishAfterTransition(newSheepGuideActivity, R.layout.activity_old_sheep_guide,
                newSheepGuideActivity.transitionCallback);
    }
}
