package com.altaro.fangyangtuan.ui.activity;

import android.widget.RelativeLayout;

import com.b.a.a_2;
import com.b.a.b_2;

class NewRevelationOpenAnimListener extends b_2 {

    final NewRevelationActivity activity;
    final RelativeLayout layout;

    NewRevelationOpenAnimListener(NewRevelationActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void a(a_2 animation) {
        super.a(animation);
        // Interaction stays locked from the start of the animation until 200 ms after its end
        // callback.
        activity.interactionLocked = true;
    }

    @Override
    public void b(a_2 animation) {
        super.b(animation);
        // The unlock is posted on the layout with a 200 ms delay, not run at once.
        layout.postDelayed(new NewRevelationOpenAnimResetRunnable(this), 200);
    }
}
