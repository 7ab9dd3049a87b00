package com.altaro.fangyangtuan.ui.activity;

import android.widget.RelativeLayout;

class SlideInAnimListener extends com.b.a.b_2 {

    final NewSheepGuideActivity activity;
    final RelativeLayout layout;

    SlideInAnimListener(NewSheepGuideActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void a(com.b.a.a_2 animation) {
        // actionsBlocked is set in a and cleared by SlideInResetRunnable 200 ms after b.
        super.a(animation);
        activity.actionsBlocked = true;
    }

    @Override
    public void b(com.b.a.a_2 animation) {
        super.b(animation);
        // The clear is posted on the layout, so actions stay blocked 200 ms past the animation.
        layout.postDelayed(new SlideInResetRunnable(this), 200l);
    }
}
