/*
 * Ease-out quint curve f(x) = (x-1)^5 + 1. For example, 0.5 gives 1 - 0.03125 = 0.96875, while 0
 * and 1 map to themselves.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.animation.Interpolator;

final class ShareDetailEaseOutQuintInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		return ((input = input - 1.f) * input * input * input * input + 1.f);
	}

}
