package com.altaro.fangyangtuan.jobs;

import static com.altaro.fangyangtuan.jobs.ShareJobsTest.call;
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
import com.altaro.fangyangtuan.userdb.UserDao;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

/**
 * Third-party sign-in from the login screen (issue 12): through the social SDK stand-in with QQ
 * (a new identity is asked to bind) and Sina (a bound identity is logged in), and through the
 * provider's web page, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

	@Before
	public void setUp() {
		AppHost.start();
	}

	@Test
	public void newQqIdentityIsAskedToBind() throws Exception {
		Activity login = AppHost.open(new Intent(app(), LoginActivity.class));
		login.findViewById(R.id.tv_qq_login).performClick();

		AppHost.runUntil("the bind screen is opened", () -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(BindFirstActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("qq", new JSONObject(next.getStringExtra("info")).getString("bindmark"));
		assertTrue(login.isFinishing());
	}

	@Test
	public void boundSinaIdentityIsLoggedIn() throws Exception {
		String account = "bound" + Long.toString(System.nanoTime(), 36);
		String memberId = call("register.do", "account=" + account + "&password=123456&againPwd=123456", null)
				.getString("memberId");
		// the SDK stand-in names the next Sina identity after its counter: bind it to the member
		Field count = UMSocialService.class.getDeclaredField("authCount");
		count.setAccessible(true);
		call("Bind.do", "account=" + account + "&password=123456&bindmark=weibo&uid=sina_" + (count.getInt(null) + 1), null);

		Activity login = AppHost.open(new Intent(app(), LoginActivity.class));
		login.findViewById(R.id.tv_sina_login).performClick();

		AppHost.runUntil("logged in", login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Integer.parseInt(memberId), UserDao.getInstance(app()).loadUser().getPageIndex());
	}

	@Test
	public void webSignInOpensTheProvidersPage() throws Exception {
		Activity login = AppHost.open(new Intent(app(), LoginActivity.class));
		login.findViewById(R.id.tv_qq_web_login).performClick();

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		String url = next.getStringExtra("openurl");
		assertEquals(AppConstants.QQ_LOGIN_URL, url);
		// the stand-in's sign-in page hands a new identity on to the page the app reads
		try (InputStream in = new URL(url).openStream(); Scanner body = new Scanner(in, "UTF-8")) {
			String page = body.useDelimiter("\\A").next();
			assertTrue(page, page.contains("\"Bind\"") && page.contains("\"bindmark\":\"qq\""));
		}
	}

	// ---- helpers ----

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
