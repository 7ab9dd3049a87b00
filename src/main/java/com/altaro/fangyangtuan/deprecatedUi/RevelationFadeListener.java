package com.altaro.fangyangtuan.deprecatedUi;

import android.widget.RelativeLayout;

class RevelationFadeListener extends com.b.a.b_2 {
    final RevelationActivity activity;
    final RelativeLayout layout;

    RevelationFadeListener(RevelationActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void a(com.b.a.a_2 animation) {
        super.a(animation);
        // actionLocked stays set from a until 200 ms after b. Unlike RevelationHideListener, the
        // layout's visibility is not changed.
        activity.actionLocked = true;
    }

    @Override
    public void b(com.b.a.a_2 animator) {
        super.b(animator);
        layout.postDelayed(new RevelationFadeRunnable(this), 200);
    }
}
