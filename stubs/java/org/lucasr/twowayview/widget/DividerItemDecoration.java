/*
 * Stand-in for TwoWayView's DividerItemDecoration (org.lucasr.twowayview), because no registry
 * serves it; written from its callers. Draws the given drawable between the rows of a vertical
 * list, at the drawable's intrinsic height, and leaves that much space below every row but the
 * last.
 */
package org.lucasr.twowayview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private final Drawable divider;

	public DividerItemDecoration(Drawable divider) {
		this.divider = divider;
	}

	private int dividerHeight() {
		// A colour drawable has no intrinsic height: it is drawn one pixel high.
		return Math.max(divider.getIntrinsicHeight(), 1);
	}

	private boolean isLastRow(View child, RecyclerView parent) {
		int position = parent.getChildAdapterPosition(child);
		RecyclerView.Adapter adapter = parent.getAdapter();
		return adapter == null || position == RecyclerView.NO_POSITION
				|| position == adapter.getItemCount() - 1;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (divider == null || isLastRow(view, parent)) {
			outRect.set(0, 0, 0, 0);
		} else {
			outRect.set(0, 0, 0, dividerHeight());
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (divider == null) {
			return;
		}
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		int height = dividerHeight();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (isLastRow(child, parent)) {
				continue;
			}
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
			divider.setBounds(left, top, right, top + height);
			divider.draw(c);
		}
	}
}
