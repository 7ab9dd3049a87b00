/*
 * Checks that the two in-app browsers save a member from a login reply only when a login-result
 * page has been loaded, whatever body the JavaScript bridge hands them. Each test first loads an
 * ordinary page and feeds the bridge a signed-in body, expecting nothing stored and the screen
 * still open. It then loads a login-result URL and feeds the same body, expecting the member saved
 * and the screen finishing. Set-up and tear-down borrow the logged-out, offline state of
 * NewSheepDetailActivityTest.
 */
package com.altaro.fangyangtuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.userdb.UserDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-app browsers' third-party login capture (this screen and the web sign-in page,
 * WebViewActivity): the page body comes back through the window.htmlout bridge, which every page
 * the member follows can reach.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailWebViewActivityTest {

	/** The body of a login result page. */
	private static final String SIGNED_IN = "{\"verify\":{\"sign\":\"success\",\"desc\":\"welcome\"},"
			+ "\"data\":[{\"memberId\":\"31\",\"account\":\"alice\",\"token\":\"t31\"}]}";

	@Before
	public void loggedOutAndOffline() throws Exception {
		// A new NewSheepDetailActivityTest instance is created only to run its set-up method, so
		// both classes start from the same state.
		new NewSheepDetailActivityTest().loggedOutAndOffline();
	}

	@After
	public void backOnline() throws Exception {
		new NewSheepDetailActivityTest().backOnline();
	}

	@Test
	public void onlyTheLoginResultPageBodyFromTheBridgeSavesTheUser() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailWebViewActivity.class);
		// Opened on an ordinary shop page, not a login URL.
		intent.putExtra("openurl", "http://shop.example/item/9");
		DetailWebViewActivity activity = Robolectric.buildActivity(DetailWebViewActivity.class, intent).setup().get();
		// the shop page reaches the same bridge: what it sends is no login result
		activity.new JsBridge().getHtml(SIGNED_IN);
		// Idling the main looper runs anything the bridge posted before the assertions read the
		// stored user.
		shadowOf(Looper.getMainLooper()).idle();
		// Page index 0 means no member was stored. After a login it holds the member id, 31 in
		// this body.
		assertEquals(0, UserDao.getInstance(activity).loadUser().getPageIndex());
		assertFalse(activity.isFinishing());

		// A login-result URL with a code query; after this load the bridge call below is accepted.
		activity.webView.loadUrl(AppConstants.QQ_AFTER_LOGIN_URL + "?code=9");
		activity.new JsBridge().getHtml(SIGNED_IN);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(31, UserDao.getInstance(activity).loadUser().getPageIndex());
		// The body's token, t31, is kept in the user's image URL field.
		assertEquals("t31", UserDao.getInstance(activity).loadUser().getImageUrl());
		// The screen closes once the member has been saved.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webSignInTakesOnlyTheLoginResultPageBody() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		intent.putExtra("openurl", AppConstants.QQ_LOGIN_URL);
		// Opened on the login URL, yet the checks below follow the page loaded later, not the one
		// in the extra.
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

		activity.webView.loadUrl("http://shop.example/item/9");
		activity.new HtmlJsInterface().getHtml(SIGNED_IN);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, UserDao.getInstance(activity).loadUser().getPageIndex());
		assertFalse(activity.isFinishing());

		// A different login-result URL from the other test's, so this screen accepts more than one
		// such page.
		activity.webView.loadUrl(AppConstants.WEIBO_BIND_LOGIN_URL + "?code=9");
		activity.new HtmlJsInterface().getHtml(SIGNED_IN);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(31, UserDao.getInstance(activity).loadUser().getPageIndex());
		assertTrue(activity.isFinishing());
	}
}
