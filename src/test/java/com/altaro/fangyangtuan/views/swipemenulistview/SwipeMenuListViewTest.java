/*
 * Robolectric tests that swipe rows of a three-row SwipeMenuListView with synthetic touch events.
 * Each row gets a one-button menu 120 pixels wide, so half the menu is 60 pixels. The tests check
 * whether the menu opens, that closeMenu shuts it, and what a button click passes to the listener.
 * The listener stores what it receives in fields that the tests read.
 */
package com.altaro.fangyangtuan.views.swipemenulistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A left swipe past half the menu opens a row's menu; its buttons reach the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {

	private SwipeMenuListView list;
	/**
	 * -1 means the listener has not been called yet.
	 */
	private int clickedPosition = -1;
	private int clickedIndex = -1;
	private SwipeMenu clickedMenu;

	@Before
	public void setUp() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new SwipeMenuListView(activity);
		list.setMenuCreator(new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem item = new SwipeMenuItem(activity);
				item.setBackground(new ColorDrawable(0xffff0000));
				// 120 pixels is the whole width that a swipe is measured against.
				item.setWidth(120);
				menu.addMenuItem(item);
			}
		});
		list.setOnMenuItemClickListener(new SwipeMenuListView.SwipeMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				clickedPosition = position;
				clickedMenu = menu;
				clickedIndex = index;
				return false;
			}
		});
		// The list wraps each adapter row in a SwipeMenuItemView, which row() relies on.
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] {"first", "second", "third"}));
		// Setting the content and idling the looper lays the rows out, so getChildAt and getTop
		// return real views and positions.
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SwipeMenuItemView row(int position) {
		// Child index equals adapter position here only because all three rows are on screen from
		// the top.
		return (SwipeMenuItemView) list.getChildAt(position);
	}

	/** A horizontal drag across the row at position, in ten moves, then lifted. */
	private void swipeRow(int position, float fromX, float toX) {
		// Touching the vertical middle of the row makes the down event land on that row and not
		// its neighbours.
		float y = row(position).getTop() + row(position).getHeight() / 2f;
		long time = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, toX, y, 0));
	}

	@Test
	public void swipePastHalfTheMenuOpensItAndCloseMenuClosesIt() {
		// A 50-pixel swipe is under half of 120, so the row springs back closed.
		swipeRow(1, 300, 250);
		assertFalse(list.getIsSwipeOpen());

		// A 150-pixel swipe passes 60 and opens the menu.
		swipeRow(1, 300, 150);
		assertTrue(list.getIsSwipeOpen());
		assertTrue(row(1).open);

		list.closeMenu();
		assertFalse(list.getIsSwipeOpen());
		assertFalse(row(1).open);
	}

	@Test
	public void menuButtonReachesListenerWithRowAndIndex() {
		// A 200-pixel swipe opens the menu wide enough that its only button can be clicked.
		swipeRow(1, 300, 100);
		row(1).menuView.getChildAt(0).performClick();

		assertEquals(1, clickedPosition);
		assertEquals(0, clickedIndex);
		assertSame(row(1).menu, clickedMenu);
		// The listener returned false, so the menu closes.
		assertFalse(list.getIsSwipeOpen());
	}
}
