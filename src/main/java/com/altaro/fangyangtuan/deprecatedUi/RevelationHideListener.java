package com.altaro.fangyangtuan.deprecatedUi;

import android.view.View;
import android.widget.RelativeLayout;

class RevelationHideListener extends com.b.a.b_2 {
    final RevelationActivity activity;
    final RelativeLayout layout;

    RevelationHideListener(RevelationActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void a(com.b.a.a_2 animation) {
        super.a(animation);
        activity.actionLocked = true;
    }

    @Override
    public void b(com.b.a.a_2 animator) {
        super.b(animator);
        // The layout disappears immediately in b, but actionLocked is held 200 ms longer.
        layout.setVisibility(View.GONE);
        layout.postDelayed(new RevelationHideRunnable(this), 200);
    }
}
