package com.altaro.fangyangtuan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.b.a.a_2;
import com.b.a.b_2;

class NewRevelationCloseAnimListener extends b_2 {

    final NewRevelationActivity activity;
    final RelativeLayout layout;

    NewRevelationCloseAnimListener(NewRevelationActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void a(a_2 animation) {
        super.a(animation);
        // Locks interaction for the whole closing animation.
        activity.interactionLocked = true;
    }

    @Override
    public void b(a_2 animation) {
        super.b(animation);
        // The layout is hidden as soon as the animation ends, before the 200 ms delayed unlock.
        layout.setVisibility(View.GONE);
        layout.postDelayed(new NewRevelationCloseAnimResetRunnable(this), 200);
    }
}
