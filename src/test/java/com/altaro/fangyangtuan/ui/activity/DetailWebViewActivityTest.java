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
 * The in-app browser's third-party login capture: the page body comes back through the page's
 * window.htmlout bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailWebViewActivityTest {

	@Before
	public void loggedOutAndOffline() throws Exception {
		new NewSheepDetailActivityTest().loggedOutAndOffline();
	}

	@After
	public void backOnline() throws Exception {
		new NewSheepDetailActivityTest().backOnline();
	}

	@Test
	public void onlyTheLoginResultPageBodyFromTheBridgeSavesTheUser() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailWebViewActivity.class);
		intent.putExtra("openurl", "http://shop.example/item/9");
		DetailWebViewActivity activity = Robolectric.buildActivity(DetailWebViewActivity.class, intent).setup().get();

		String body = "{\"verify\":{\"sign\":\"success\",\"desc\":\"welcome\"},"
				+ "\"data\":[{\"memberId\":\"31\",\"account\":\"alice\",\"token\":\"t31\"}]}";
		// the shop page reaches the same bridge: what it sends is no login result
		activity.new JsBridge().getHtml(body);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, UserDao.getInstance(activity).loadUser().getPageIndex());
		assertFalse(activity.isFinishing());

		activity.webView.loadUrl(AppConstants.QQ_AFTER_LOGIN_URL + "?code=9");
		activity.new JsBridge().getHtml(body);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(31, UserDao.getInstance(activity).loadUser().getPageIndex());
		assertEquals("t31", UserDao.getInstance(activity).loadUser().getImageUrl());
		assertTrue(activity.isFinishing());
	}
}
