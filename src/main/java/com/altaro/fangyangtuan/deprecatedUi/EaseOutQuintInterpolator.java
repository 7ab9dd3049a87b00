/*
 * Interpolator computing (f - 1)^5 + 1, an ease-out curve that starts fast and slows near the end.
 */
package com.altaro.fangyangtuan.deprecatedUi;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {

	@Override
	public final float getInterpolation(float f) {
		float f1 = f - 1.0F;
		// For f = 0.5, f1 is -0.5 and f1^5 is -0.03125, which gives 0.96875.
		return f1 * (f1 * f1 * f1 * f1) + 1.0F;
	}
}
