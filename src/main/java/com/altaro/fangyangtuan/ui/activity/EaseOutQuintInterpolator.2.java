package com.altaro.fangyangtuan.ui.activity;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float time) {
		float shifted = time - 1.0F;
		// Computes (t-1)^5 + 1. 0 maps to 0, 1 maps to 1, and 0.5 maps to 0.96875, so motion is
		// fast early and slow late.
		return shifted * (shifted * shifted * shifted * shifted) + 1.0F;
	}
}
