/*
 * Returns 1 - (1 - t)^5: t = 0.5 gives 0.96875, so most motion happens early.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.animation.Interpolator;

/**
 * Quintic ease-out interpolator.
 */
final class DecelerateEaseInterpolator implements Interpolator {
    public float getInterpolation(float val) {
        val -= 1.0F;
        return val * (val * val * val * val) + 1.0F;
    }
}
