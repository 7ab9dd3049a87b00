/*
 * Quintic ease-out, f(t) = (t-1)^5 + 1: f(0) = 0, f(0.5) ≈ 0.969, f(1) = 1.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.animation.Interpolator;

final class QuintOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		return (input = input - 1) * input * input * input * input + 1;
	}

}
