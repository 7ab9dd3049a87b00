package com.altaro.fangyangtuan.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Pulling the list down starts a header refresh only past the whole header; stopRefresh ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {

	private PullToRefreshView view;
	private int headerRefreshes;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new PullToRefreshView(activity, null);
		view.addView(new ListView(activity), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		view.onFinishInflate();
		view.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView v) {
				headerRefreshes++;
			}
		});
		activity.setContentView(view);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger drag from fromY to toY in ten moves, then lifted. */
	private void drag(float fromY, float toY) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	private int headerTopMargin() {
		return ((LinearLayout.LayoutParams) view.headerView.getLayoutParams()).topMargin;
	}

	@Test
	public void shortPullSpringsBackWithoutRefresh() {
		// A pull counts at 0.3 of the finger's way, so a header-high drag shows only part of it.
		drag(100, 100 + view.headerViewHeight);

		assertEquals(0, headerRefreshes);
		assertEquals(PullToRefreshView.PULL_TO_REFRESH, view.headerState);
		assertEquals(-view.headerViewHeight, headerTopMargin());
	}

	@Test
	public void pullPastHeaderRefreshesUntilStopRefresh() {
		drag(100, 100 + 5 * view.headerViewHeight);

		assertEquals(1, headerRefreshes);
		assertEquals(PullToRefreshView.REFRESHING, view.headerState);
		assertEquals(0, headerTopMargin());

		// While refreshing, another pull does not start a second refresh.
		drag(100, 100 + 5 * view.headerViewHeight);
		assertEquals(1, headerRefreshes);

		view.stopRefresh(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

		assertEquals(PullToRefreshView.PULL_TO_REFRESH, view.headerState);
		assertEquals(-view.headerViewHeight, headerTopMargin());
	}
}
