/*
 * Stand-in for JazzyViewPager (com.jfeinstein.jazzyviewpager), because no registry serves it;
 * written from its callers. A ViewPager that takes a transition effect and keeps the page object
 * of each position. The callers only choose the Standard effect, which is the ViewPager's own
 * sliding, so no other effect is drawn here.
 */
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.HashMap;

public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		Standard
	}

	private TransitionEffect transitionEffect = TransitionEffect.Standard;
	private final HashMap<Integer, Object> objects = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		transitionEffect = effect;
	}

	/** Remembers the page object (the adapter's view) shown at this position. */
	public void setObjectForPosition(Object obj, int position) {
		objects.put(Integer.valueOf(position), obj);
	}
}
