/*
 * Stand-in for TwoWayView's ItemClickSupport (org.lucasr.twowayview), because no registry serves
 * it; written from its callers. Attached to a RecyclerView, it makes every row clickable and hands
 * a tap on a row to the listener with the row's adapter position and item id.
 */
package org.lucasr.twowayview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickSupport {

	public interface OnItemClickListener {
		void onItemClick(RecyclerView parent, View view, int position, long id);
	}

	private final RecyclerView recyclerView;
	private OnItemClickListener onItemClickListener;

	private final View.OnClickListener rowClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (onItemClickListener == null) {
				return;
			}
			int position = recyclerView.getChildAdapterPosition(view);
			if (position != RecyclerView.NO_POSITION) {
				onItemClickListener.onItemClick(recyclerView, view, position, recyclerView.getChildItemId(view));
			}
		}
	};

	private ItemClickSupport(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		for (int i = 0; i < recyclerView.getChildCount(); i++) {
			recyclerView.getChildAt(i).setOnClickListener(rowClickListener);
		}
		recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {
				view.setOnClickListener(rowClickListener);
			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
			}
		});
	}

	public static ItemClickSupport addTo(RecyclerView recyclerView) {
		return new ItemClickSupport(recyclerView);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}
}
