/*
 * Stand-in for TwoWayView (org.lucasr.twowayview), because no registry serves it; written from its
 * callers. A RecyclerView that lays its rows out vertically, one below the other: the callers
 * inflate it from layouts and only set fixed size, item animator, decorations and the adapter.
 */
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TwoWayView extends RecyclerView {

	public TwoWayView(Context context) {
		this(context, null);
	}

	public TwoWayView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The callers set no layout manager; without one a RecyclerView lays out nothing.
		setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
	}
}
