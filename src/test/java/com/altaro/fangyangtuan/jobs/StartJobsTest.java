/*
 * Follows the splash activity through a first and a second launch. A first launch fades the logo
 * and shows a five-page guide that waits for the member; a later launch keeps the logo and opens
 * MainActivity by itself. Both skip and the last page's enter button lead home, and the first test
 * then waits for the home list to show a seeded item title. The second test has to run its two
 * launches in order within one test, because the second launch depends on the first having passed
 * the guide.
 */
package com.altaro.fangyangtuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: the first-run guide of NewSplashActivity, once per version, then the home
 * screen with its first tab loaded from the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Before
	public void setUp() {
		AppHost.start();
	}

	@After
	public void tearDown() {
		AppHost.stop();
	}

	@Test
	public void firstLaunchShowsTheGuideAndSkipOpensHomeWithTheSeedItems() {
		Activity splash = AppHost.launch();
		AppHost.runUntil("the logo fades to the guide",
				() -> splash.findViewById(R.id.iv_splash_logo).getVisibility() == View.GONE);
		// Nothing has been started yet: the first launch waits on the guide rather than going
		// home.
		assertNull(shadowOf(splash).peekNextStartedActivity());

		splash.findViewById(R.id.tv_splash_skip).performClick();
		AppHost.runUntil("skip opens the home screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
		// The splash finishes once it has started home.
		assertTrue(splash.isFinishing());
		MainActivity home = (MainActivity) AppHost.follow(splash);
		HomeJobsTest.laterOnUpdateDialog();
		// Titles are read through HomeJobsTest.shownTitles, and the expected one comes from the
		// server's seed data.
		AppHost.runUntil("the first tab shows the seed's items",
				() -> HomeJobsTest.shownTitles(home).contains("夏季雪纺连衣裙"));
	}

	@Test
	public void theGuidesLastPageEntersAndASecondLaunchGoesStraightHome() {
		Activity first = AppHost.launch();
		AppHost.runUntil("the guide shows",
				() -> first.findViewById(R.id.iv_splash_logo).getVisibility() == View.GONE);
		ViewPager guide = (ViewPager) first.findViewById(R.id.vp_content);
		// Five pages, so index 4 is the last.
		assertEquals(5, guide.getAdapter().getCount());
		guide.setCurrentItem(4);
		// The dot row follows the page: the fifth dot is selected and the first no longer is.
		assertTrue(first.findViewById(R.id.iv_dot5).isSelected());
		assertFalse(first.findViewById(R.id.iv_dot1).isSelected());
		enterButton(guide).performClick();
		AppHost.runUntil("enter opens the home screen", () -> shadowOf(first).peekNextStartedActivity() != null);

		// Same test, so the first launch's passage through the guide is what lets this launch skip
		// it.
		Activity second = AppHost.launch();
		AppHost.runUntil("the splash opens the home screen by itself",
				() -> shadowOf(second).peekNextStartedActivity() != null);
		// The logo never fades on this launch, which shows the guide is not displayed.
		assertEquals(View.VISIBLE, second.findViewById(R.id.iv_splash_logo).getVisibility());
		assertEquals(MainActivity.class.getName(),
				shadowOf(second).getNextStartedActivity().getComponent().getClassName());
	}

	/** The enter button, which only the guide's last page shows. */
	private static View enterButton(ViewGroup pager) {
		// Only pages the ViewPager keeps attached are its children, so the search covers the
		// current page and its neighbours.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View button = pager.getChildAt(i).findViewById(R.id.iv_splash_item_btn);
			// findViewById gives null on pages without the button, and pages that hide it are
			// passed over.
			if (button != null && button.getVisibility() == View.VISIBLE) {
				return button;
			}
		}
		// Reached when no attached page shows the button.
		throw new AssertionError("no page shows the enter button");
	}
}
