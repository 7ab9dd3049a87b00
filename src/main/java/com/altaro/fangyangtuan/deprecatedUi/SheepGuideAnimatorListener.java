package com.altaro.fangyangtuan.deprecatedUi;

import android.widget.RelativeLayout;

class SheepGuideAnimatorListener extends com.b.a.b_2 {
    final NewSheepGuideActivity activity;
    final RelativeLayout layout;

    SheepGuideAnimatorListener(NewSheepGuideActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void a(com.b.a.a_2 animator) {
        super.a(animator);
        // busy stays set from a until 200 ms after b.
        activity.busy = true;
    }

    @Override
    public void b(com.b.a.a_2 animator) {
        super.b(animator);
        // The delay keeps busy raised briefly after b before SheepGuideHideRunnable clears it.
        layout.postDelayed(new SheepGuideHideRunnable(this), 200);
    }
}
