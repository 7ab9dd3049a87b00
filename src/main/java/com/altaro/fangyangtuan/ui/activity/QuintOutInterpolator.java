/*
 * Quintic ease-out: fast at the start and flat near the end.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.animation.Interpolator;

final class QuintOutInterpolator implements Interpolator {
    // quintic ease-out: (t - 1)^5 + 1
    @Override
    public float getInterpolation(float t) {
        t -= 1;
        // For example, t = 0.5 gives -0.03125 + 1 = 0.96875.
        return ((t * t * t * t * t) + 1);
    }
}
