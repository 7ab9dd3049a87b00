/*
 * Exercises third-party sign-in from the login screen. Tapping the SDK button with a new identity
 * must open the bind screen, and the web sign-in page must do the same once it is handed the
 * provider page's body. Each test starts and stops AppHost around it. Both tests check the bind
 * screen's info extra, a JSON string whose bindmark names the provider.
 */
package com.altaro.fangyangtuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.ui.activity.BindFirstActivity;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.ui.activity.WebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Third-party sign-in from the login screen (issue 12): through the social SDK stand-in with QQ
 * (a new identity is asked to bind) and through the provider's web page, against the API stand-in.
 * A bound Sina identity: LoginActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

	@Before
	public void setUp() {
		AppHost.start();
	}

	@After
	public void tearDown() {
		AppHost.stop();
	}

	@Test
	public void newQqIdentityIsAskedToBind() throws Exception {
		Activity login = AppHost.open(new Intent(app(), LoginActivity.class));
		login.findViewById(R.id.tv_qq_login).performClick();

		// The SDK answer arrives asynchronously, so the test waits for the next started activity
		// before taking it.
		AppHost.runUntil("the bind screen is opened", () -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(BindFirstActivity.class.getName(), next.getComponent().getClassName());
		// The info extra is a JSON string, parsed here to read the provider's mark.
		assertEquals("qq", new JSONObject(next.getStringExtra("info")).getString("bindmark"));
		// The login screen closes once it hands the identity over to the bind screen.
		assertTrue(login.isFinishing());
	}

	@Test
	public void webSignInOfANewIdentityOpensTheBindScreen() throws Exception {
		Activity login = AppHost.open(new Intent(app(), LoginActivity.class));
		login.findViewById(R.id.tv_qq_web_login).performClick();
		WebViewActivity page = (WebViewActivity) AppHost.follow(login);
		// The page is opened on the login URL, passed through the openurl extra.
		assertEquals(AppConstants.QQ_LOGIN_URL, page.getIntent().getStringExtra("openurl"));

		// the provider's page reports its text to the app, as its script does
		try (InputStream in = new URL(AppConstants.QQ_LOGIN_URL).openStream(); Scanner body = new Scanner(in, "UTF-8")) {
			// The \A delimiter matches only at the start of input, so the whole body is passed as
			// one string.
			page.handleLoginResult(body.useDelimiter("\\A").next());
		}
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(BindFirstActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("qq", new JSONObject(next.getStringExtra("info")).getString("bindmark"));
		// Like the login screen in the SDK path, the page closes after it starts the bind screen.
		assertTrue(page.isFinishing());
	}

	// ---- helpers ----

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
