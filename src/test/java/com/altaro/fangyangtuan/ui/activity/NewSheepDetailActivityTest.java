/*
 * Checks the product detail screen's click and callback branches with a request queue that is
 * never started, so requests wait in it unsent. loggedOutAndOffline clears the cached database
 * singletons and installs that queue; backOnline restores the saved queue and clears the
 * singletons again. Tests either click through onClick and inspect the queued URLs or the next
 * started intent, or call the screen's callback classes directly with made-up answers. The guide
 * screen's tests reuse this setup and teardown.
 */
package com.altaro.fangyangtuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.cache.InfoStorage;
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.image.RequestHelper;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The product detail's own branches: login before favourite and buy, the favourite icon, and a
 * detail that fails or comes back empty. Requests are queued but never sent.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSheepDetailActivityTest {

	/**
	 * Static, so a teardown run on another instance of this class still restores the queue saved
	 * by setup; the guide tests rely on this.
	 */
	private static RequestQueue sendingQueue;

	@Before
	public void loggedOutAndOffline() throws Exception {
		// Cleared before the queue swap so that each test opens fresh connections to its
		// databases.
		forgetDatabase();
		sendingQueue = RequestHelper.requestQueue;
		// start is never called on this queue, so requests added to it stay pending, where
		// queuedUrls can read them.
		RequestHelper.requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
	}

	@After
	public void backOnline() throws Exception {
		// The queue, the database connection and the member id are statics that every test of
		// this class loader shares.
		RequestHelper.requestQueue = sendingQueue;
		forgetDatabase();
		AppHost.stop();
	}

	/** Robolectric closes every database after a test; the app keeps its connection in statics. */
	static void forgetDatabase() throws Exception {
		// Setting each static field named instance to null makes the next getInstance build a new
		// object against the current test's database. If a class had no such field,
		// getDeclaredField would throw here.
		for (Class<?> type : new Class<?>[] {InfoStorage.class, ConfigDao.class, UserDao.class}) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		RequestUrls.clearImei();
	}

	@Test
	public void favouriteWithoutLoginOpensLogin() {
		NewSheepDetailActivity activity = open();
		// onClick is called directly with the favourite view; with no saved user it must start
		// LoginActivity.
		activity.onClick(activity.findViewById(R.id.rl_top_right2));
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggedInFavouriteSendsTheToggle() {
		logIn(42);
		NewSheepDetailActivity activity = open();
		activity.onClick(activity.findViewById(R.id.rl_top_right2));
		// A member's click starts no screen. Instead, the last queued op_type=13 URL must carry
		// themeid 5, the intent id, and s_type 1.
		assertNull(shadowOf(activity).getNextStartedActivity());
		String toggle = null;
		for (String url : queuedUrls()) {
			if (url.contains("op_type=13")) {
				toggle = url;
			}
		}
		assertTrue(toggle, toggle.contains("themeid=5") && toggle.contains("s_type=1"));
	}

	@Test
	public void loggedInBuyTakesTheOrderToItsGuide() {
		logIn(42);
		NewSheepDetailActivity activity = open();
		// Buy starts nothing by itself; the next screen comes only when OrderCreateCallback
		// succeeds.
		activity.onClick(activity.findViewById(R.id.iv_bottom_buy));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The order id 77 and its URL passed to onSuccess must reach InsertOrderGuideActivity as
		// the orderId and orderUrl extras.
		new OrderCreateCallback(activity).onSuccess(77, "http://shop.example/order/77", "");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(InsertOrderGuideActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(77, next.getIntExtra("orderId", -1));
		assertEquals("http://shop.example/order/77", next.getStringExtra("orderUrl"));
	}

	@Test
	public void favouriteAddedThenRemovedSwitchesTheIcon() {
		NewSheepDetailActivity activity = open();
		ImageView icon = (ImageView) activity.findViewById(R.id.iv_top_right2);

		// The callback is fed directly, with no login or request. Its second argument 1 means
		// added and -1 removed, and unusedFlag follows it as true then false.
		new SheepFavouriteCallback(activity, "13").onSuccess("ok", "1");
		// the photo header is showing, so the icon is the purple one
		assertEquals(R.drawable.fangyangtuan_icon_favourite_solid_purple, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(activity.getString(R.string.fangyangtuan_add_favourite_success), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.unusedFlag);

		new SheepFavouriteCallback(activity, "13").onSuccess("ok", "-1");
		assertEquals(R.drawable.fangyangtuan_icon_favourite_transparent, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(activity.getString(R.string.fangyangtuan_remove_favourite_success), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.unusedFlag);
	}

	@Test
	public void failedDetailIsToldAndTheScreenCloses() {
		NewSheepDetailActivity activity = open();
		// onError shows the given message as the toast and closes the screen.
		new DetailResponseCallback(activity).onError("no such product");
		assertEquals("no such product", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptyDetailClosesTheScreen() {
		NewSheepDetailActivity activity = open();
		// A null result with an empty message still closes the screen, showing the generic
		// loading-failed toast instead of a message.
		new DetailResponseCallback(activity).onSuccess(null, "");
		assertEquals(activity.getString(R.string.toast_loading_failed), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	static NewSheepDetailActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSheepDetailActivity.class);
		// Extra id 5 is the product id the toggle URL is expected to carry.
		intent.putExtra("id", 5);
		NewSheepDetailActivity activity = Robolectric.buildActivity(NewSheepDetailActivity.class, intent).setup().get();
		// Stops the tests from starting on a screen that already closed itself during setup.
		assertFalse(activity.isFinishing());
		return activity;
	}

	static void logIn(int memberId) {
		SheepDetailBean user = new SheepDetailBean();
		// This helper stores the member id it is given as the saved user's page index.
		user.setPageIndex(memberId);
		user.setImageUrl("token");
		UserDao.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
		RequestUrls.clearImei();
	}

	/** The urls of the requests waiting in the queue that RequestHelper sends through. */
	static List<String> queuedUrls() {
		final List<String> urls = new ArrayList<String>();
		// cancelAll visits every request the queue holds and cancels those the filter accepts.
		// Returning false records each URL and cancels none.
		RequestHelper.requestQueue.cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				urls.add(request.getUrl());
				return false;
			}
		});
		return urls;
	}
}
