/*
 * Drives the favourites screen end to end under Robolectric. Each test logs in a fresh member
 * through ShareJobsTest's helpers and adds favourites with the same API request the app sends. It
 * then opens FavouriteActivity by tapping My favourites on MyAccountActivity, acts on the list
 * rows, and checks both the rows shown and what the server holds afterwards. AppHost.start and
 * stop bracket every test, and AppHost.runUntil waits on each asynchronous result before a later
 * step reads views. Rows are found by the FavouriteItem tag on each row's tv_name view rather than
 * by a fixed position, so the tests hold whatever order the list uses.
 */
package com.altaro.fangyangtuan.jobs;

import static com.altaro.fangyangtuan.jobs.ShareJobsTest.call;
import static com.altaro.fangyangtuan.jobs.ShareJobsTest.logInAsNewMember;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.model.FavouriteItem;
import com.altaro.fangyangtuan.ui.activity.FavouriteActivity;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.ui.activity.MyAccountActivity;
import com.altaro.fangyangtuan.ui.activity.NewSheepGuideActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My favourites (FavouriteActivity, opened from MyAccountActivity): the list, opening a row,
 * deleting one by swipe and several in batch mode; and the login it needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FavouriteJobsTest {

	/**
	 * Pairs with tearDown's AppHost.stop so every test runs between one start and one stop.
	 */
	@Before
	public void setUp() {
		AppHost.start();
	}

	@After
	public void tearDown() {
		AppHost.stop();
	}

	@Test
	public void favouritesAreListedAndARowOpensItsDetail() throws Exception {
		// The returned array identifies this member to ShareJobsTest.call in every server request
		// below.
		String[] member = logInAsNewMember("fav");
		// Item 101 of type 1 and item 202 of type 2 become favourites; the titles awaited next are
		// the ones the server gives these ids.
		favourite(member, 101, 1);
		favourite(member, 202, 2);
		FavouriteActivity favourites = openFromMyAccount();
		// The list fills asynchronously, so rows are read only after both titles appear;
		// containsAll ignores their order.
		AppHost.runUntil("both favourites show",
				() -> titles(favourites).containsAll(Arrays.asList("夏季雪纺连衣裙", "百元耳机怎么选")));

		ListView list = (ListView) favourites.findViewById(R.id.list_favourite);
		// The row index comes from the title because the test does not fix the list order.
		int position = rowOf(list, "百元耳机怎么选");
		list.performItemClick(list.getChildAt(position), position, 0);
		// The tap must start NewSheepGuideActivity with the favourite's id as the "id" extra; the
		// default of -1 makes a missing extra fail the check.
		Intent next = shadowOf(favourites).getNextStartedActivity();
		assertEquals(NewSheepGuideActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(202, next.getIntExtra("id", -1));
	}

	@Test
	public void aSwipeDeletesOneFavourite() throws Exception {
		String[] member = logInAsNewMember("swipe");
		favourite(member, 101, 1);
		favourite(member, 401, 4);
		FavouriteActivity favourites = openFromMyAccount();
		AppHost.runUntil("both favourites show", () -> titles(favourites).size() == 2);

		ListView list = (ListView) favourites.findViewById(R.id.list_favourite);
		// The row is cast to ViewGroup because its delete button sits in the first child of the
		// row's first child, which the swipe uncovers.
		ViewGroup row = (ViewGroup) list.getChildAt(rowOf(list, "京东耳机直降30元"));
		// The swipe must come before the click on the delete button below.
		swipeLeft(list, row);
		((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
		// Passes only once the swiped row is gone and exactly the other title remains.
		AppHost.runUntil("the row goes", () -> titles(favourites).equals(Arrays.asList("夏季雪纺连衣裙")));
		// Checks that the delete reached the server and not just the adapter: only id 101 is left
		// in the member's collection.
		assertEquals(Arrays.asList(101), favouriteIds(member));
	}

	@Test
	public void batchModeDeletesTheChosenFavourites() throws Exception {
		String[] member = logInAsNewMember("batch");
		favourite(member, 101, 1);
		favourite(member, 201, 2);
		favourite(member, 401, 4);
		FavouriteActivity favourites = openFromMyAccount();
		AppHost.runUntil("the favourites show", () -> titles(favourites).size() == 3);

		ListView list = (ListView) favourites.findViewById(R.id.list_favourite);
		int first = rowOf(list, "夏季雪纺连衣裙");
		int second = rowOf(list, "京东耳机直降30元");
		// Calling the long-click listener directly enters batch mode and also marks the first row,
		// which is why that row is deleted later.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(first), first, 0);
		// In batch mode a plain tap marks the row instead of opening its detail.
		list.performItemClick(list.getChildAt(second), second, 0);
		// The top-right text acts as the batch delete button.
		favourites.findViewById(R.id.rl_top_right_text).performClick();
		AppHost.runUntil("the chosen rows go", () -> titles(favourites).equals(Arrays.asList("夏天穿什么：雪纺连衣裙挑选指南")));
		// Only the unmarked favourite, id 201, survives on the server.
		assertEquals(Arrays.asList(201), favouriteIds(member));
	}

	@Test
	public void batchDeleteStaysHiddenWhenTheListFailsToLoad() throws Exception {
		logInAsNewMember("offline");
		// GET_COLLECT_URL is a static field. It is pointed at a URL where the request fails,
		// keeping the path from "app/" onward, and the finally block restores it so later tests
		// get the working URL.
		String url = AppConstants.GET_COLLECT_URL;
		AppConstants.GET_COLLECT_URL = "http://127.0.0.1:1/" + url.substring(url.indexOf("app/"));
		try {
			FavouriteActivity favourites = openFromMyAccount();
			// A failed load finishes the screen. The batch delete button must still be GONE, so it
			// is never offered for a list that never loaded.
			AppHost.runUntil("the screen gives up", favourites::isFinishing);
			assertEquals(View.GONE, favourites.findViewById(R.id.rl_top_right_text).getVisibility());
		} finally {
			AppConstants.GET_COLLECT_URL = url;
		}
	}

	@Test
	public void withoutALoginMyFavouritesOpensTheLogin() {
		// No login happens in this test, so My favourites must route to LoginActivity instead of
		// the favourites list.
		Activity account = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class));
		account.findViewById(R.id.ll_my_favourite).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(account).getNextStartedActivity().getComponent().getClassName());
	}

	// ---- helpers ----

	private static FavouriteActivity openFromMyAccount() {
		// AppHost.follow turns the activity the click started into a running screen. The cast
		// fails if the click opened anything else, such as the login screen when nobody is logged
		// in.
		Activity account = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class));
		account.findViewById(R.id.ll_my_favourite).performClick();
		return (FavouriteActivity) AppHost.follow(account);
	}

	/** The titles of the favourite rows shown, in order. */
	private static List<String> titles(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.list_favourite);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View name = list.getChildAt(i).findViewById(R.id.tv_name);
			// Only shown tv_name views that carry a FavouriteItem tag count, so other rows and
			// hidden views are skipped.
			if (name != null && name.isShown() && name.getTag() instanceof FavouriteItem) {
				titles.add(((FavouriteItem) name.getTag()).getTitle());
			}
		}
		return titles;
	}

	private static int rowOf(ListView list, String title) {
		// Returns a child index among the laid-out rows. It equals the adapter position passed to
		// performItemClick only while the list is scrolled to its top.
		for (int i = 0; i < list.getChildCount(); i++) {
			View name = list.getChildAt(i).findViewById(R.id.tv_name);
			if (name != null && name.getTag() instanceof FavouriteItem
					&& title.equals(((FavouriteItem) name.getTag()).getTitle())) {
				return i;
			}
		}
		// A missing title fails the test instead of returning a position that does not exist.
		throw new AssertionError("no row " + title);
	}

	/** A finger drags the row to the left, across most of the screen. */
	private static void swipeLeft(ListView list, View row) {
		// Uses the row's vertical middle; getTop is relative to the list, matching events
		// dispatched to the list.
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Starts at x 340 near the right edge of the 360dp-wide screen, then moves 30 left on each
		// of ten steps 10 ms apart, reaching x 40; the lift at x 40 ends a 300 drag.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 340, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 340 - 30 * i, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 40, y, 0));
	}

	private static void favourite(String[] member, int id, int type) throws Exception {
		// Sends the same opShareInfo.do request, with the item's id and type, that makes the item
		// one of the member's favourites.
		call("opShareInfo.do", "themeid=" + id + "&s_type=" + type + "&op_type=13", member);
	}

	/** The ids the stand-in holds as the member's favourites. */
	private static List<Integer> favouriteIds(String[] member) throws Exception {
		// One page of up to 100 entries covers the few favourites these tests add; the ids keep
		// the order of the server's response.
		JSONArray collect = call("getCollect.do", "currPage=1&pageSize=100", member).getJSONArray("collect");
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < collect.length(); i++) {
			ids.add(collect.getJSONObject(i).getInt("id"));
		}
		return ids;
	}
}
