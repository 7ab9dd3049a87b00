/*
 * Clears busy on the guide activity, 200 ms after SheepGuideAnimatorListener sees its animation
 * end.
 */
package com.altaro.fangyangtuan.deprecatedUi;

class SheepGuideHideRunnable implements Runnable {
    final SheepGuideAnimatorListener parent;

    SheepGuideHideRunnable(SheepGuideAnimatorListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.busy = false;
    }
}
