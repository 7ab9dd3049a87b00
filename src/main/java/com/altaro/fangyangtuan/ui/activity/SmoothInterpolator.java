/*
 * Interpolator that starts fast and slows toward the end.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.animation.Interpolator;

final class SmoothInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float x) {
		
		// f(x) = (x-1)^5 + 1 gives f(0) = 0, f(1) = 1 and f(0.5) = 1 - 1/32 = 0.96875.
		return (x - 1) * (x - 1) * (x - 1) * (x - 1) * (x - 1) + 1;
		
	}

}
