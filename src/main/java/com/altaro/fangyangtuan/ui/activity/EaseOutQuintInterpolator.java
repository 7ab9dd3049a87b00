/*
 * Eases animation progress t as 1 + (t-1)^5: t=0 gives 0, and t=0.5 gives 0.96875.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.view.animation.Interpolator;

// easeOutQuint插值器
final class EaseOutQuintInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float v) {
		return 1.0f + (v -= 1) * (v * v * v * v);
	}
}
