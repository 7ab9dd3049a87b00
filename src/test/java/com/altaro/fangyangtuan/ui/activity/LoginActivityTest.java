/*
 * Tests the login screen's input check, the list of saved accounts kept in config entries 6 and 7,
 * and login through a social identity that is already bound. Account saving is driven directly
 * through SaveAccountCallback and AccountRemoveListener, using a fake user from user(). The
 * bound-identity test registers and binds a member on the local server through ShareJobsTest.call,
 * then feeds UidAuthListener the identity bundle. Before each test the cached database singletons
 * are cleared, so each test opens its own connection.
 */
package com.altaro.fangyangtuan.ui.activity;

import static com.altaro.fangyangtuan.jobs.ShareJobsTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.cache.InfoStorage;
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The login screen's own checks, the saved-account list (config 6 and 7), and a Sina identity that
 * is already bound to a member.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void freshDatabase() throws Exception {
		// Robolectric closes every database after a test; the app keeps its connection in statics.
		for (Class<?> type : new Class<?>[] {InfoStorage.class, ConfigDao.class}) {
			// Each class keeps its singleton in a private static field named instance. Setting
			// that field to null through reflection makes the next getInstance build a new one.
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	@After
	public void tearDown() {
		AppHost.stop();
	}

	@Test
	public void emptyPasswordIsRefusedWithItsMessage() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_login_account)).setText("alice");
		((EditText) activity.findViewById(R.id.et_login_password)).setText("  ");
		activity.findViewById(R.id.btn_login).performClick();
		// A password of two spaces counts as empty.
		assertEquals(activity.getString(R.string.toast_input_empty), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedInAccountIsOfferedAgainAndTheScreenCloses() throws Exception {
		LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Calls the success path directly with a user whose head is head.jpg, as if the login
		// reply had arrived.
		new SaveAccountCallback(first, "alice", "secret").onSuccess(user("head.jpg"), "ok");
		// Idling the main looper lets the broadcast reach the screen before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		// the close-account broadcast closes the login screen
		assertTrue(first.isFinishing());
		// Entry 6 is a JSON array of {account, password, head}; the head comes from the user's
		// content field, which user() sets.
		JSONArray saved = new JSONArray(ConfigDao.getInstance(first).getConfig(6));
		assertEquals("head.jpg", saved.getJSONObject(0).getString("head"));

		LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A new screen reads the saved list back: one account, with both fields filled in with its
		// name and password.
		assertEquals(Arrays.asList("alice"), second.accountList);
		assertEquals("alice", ((EditText) second.findViewById(R.id.et_login_account)).getText().toString());
		assertEquals("secret", ((EditText) second.findViewById(R.id.et_login_password)).getText().toString());
	}

	@Test
	public void removedAccountIsNotSavedAgain() throws Exception {
		ConfigDao config = ConfigDao.getInstance(RuntimeEnvironment.getApplication());
		// Two saved accounts. Entry 7 names the account the field shows, alice here.
		config.saveConfig(6, "[{\"account\":\"alice\",\"password\":\"a\",\"head\":\"\"},"
				+ "{\"account\":\"bob\",\"password\":\"b\",\"head\":\"\"}]");
		config.saveConfig(7, "alice");
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AutoCompleteTextView accountInput = (AutoCompleteTextView) activity.findViewById(R.id.et_login_account);

		// Removes alice, at position 0 of the list.
		new AccountRemoveListener(activity, accountInput).onItemDelete("alice", 0);
		// the field showed the removed account
		assertEquals("", accountInput.getText().toString());
		// Saving bob after the removal must not bring alice back.
		new SaveAccountCallback(activity, "bob", "b").onSuccess(user(""), "ok");

		JSONArray saved = new JSONArray(config.getConfig(6));
		// Two were saved, one was removed, and bob was saved again in place, which leaves one
		// entry, not two or three.
		assertEquals(1, saved.length());
		assertEquals("bob", saved.getJSONObject(0).getString("account"));
		assertEquals("bob", config.getConfig(7));
	}

	@Test
	public void boundSinaIdentityIsLoggedIn() throws Exception {
		// Only this test needs the app host and the local server, so it starts AppHost here;
		// tearDown stops it after every test.
		AppHost.start();
		// A base-36 nanoTime suffix keeps the account unique on a shared server.
		String account = "bound" + Long.toString(System.nanoTime(), 36);
		String memberId = call("register.do", "account=" + account + "&password=123456&againPwd=123456", null)
				.getString("memberId");
		// Binds the uid, sina_ plus the account, to the new member, so the identity used below is
		// already known.
		call("Bind.do", "account=" + account + "&password=123456&bindmark=weibo&uid=sina_" + account, null);
		LoginActivity login = (LoginActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

		// the provider's answer for that identity, as the SDK hands it to the screen's listener
		Bundle identity = new Bundle();
		identity.putString("uid", "sina_" + account);
		identity.putString("access_token", "token");
		// Calls the listener directly with the provider and the bundle the SDK would hand it.
		new UidAuthListener(login).onComplete(identity, SHARE_MEDIA.SINA);

		// The login request runs asynchronously, so the test waits until the screen closes.
		AppHost.runUntil("logged in", login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// The saved user's page index holds the member id, which must match the registration
		// reply.
		assertEquals(Integer.parseInt(memberId), UserDao.getInstance(login).loadUser().getPageIndex());
	}

	static SheepDetailBean user(String head) {
		SheepDetailBean user = new SheepDetailBean();
		// Page index 7 fills the member id slot and content fills the head picture, as the account
		// tests read them back.
		user.setPageIndex(7);
		user.setContent(head);
		return user;
	}
}
