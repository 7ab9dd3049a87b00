/*
 * Checks the register screen on a freshly built activity: the verification code row that a mobile
 * number brings up and an account name hides, the password match, the send button countdown, and
 * what AccountSaveCallback stores in config entries 6 and 7. setUp resets the cached database
 * singletons before building, so saved config starts empty for each test. Tests type into fields,
 * post countdown messages to handleMessage directly, or call the callback with a made-up user.
 */
package com.altaro.fangyangtuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.cache.InfoStorage;
import com.altaro.fangyangtuan.database.config.ConfigDao;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The register screen's input rules, its countdown and the account it saves (config 6 and 7).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	RegisterActivity activity;

	@Before
	public void setUp() throws Exception {
		// Robolectric closes every database after a test; the app keeps its connection in statics.
		for (Class<?> type : new Class<?>[] {InfoStorage.class, ConfigDao.class}) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		AppHost.stop();
	}

	private EditText field(int id) {
		return (EditText) activity.findViewById(id);
	}

	@Test
	public void mobileNumberNeedsTheSmsCode() {
		Button register = (Button) activity.findViewById(R.id.btn_register);
		field(R.id.et_password).setText("pw");
		field(R.id.et_confirm_password).setText("pw");
		// 13800138000 is eleven digits starting with 1, so the code row shows and register stays
		// disabled until a code is typed.
		field(R.id.et_register_account).setText("13800138000");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_verify_code).getVisibility());
		assertFalse(register.isEnabled());
		field(R.id.et_verify_code).setText("123456");
		assertTrue(register.isEnabled());

		// an account name hides the row and drops the code
		field(R.id.et_register_account).setText("alice");
		assertEquals(View.GONE, activity.findViewById(R.id.ll_verify_code).getVisibility());
		assertEquals("", field(R.id.et_verify_code).getText().toString());
		assertTrue(register.isEnabled());
	}

	@Test
	public void differentPasswordsAreRefusedWithTheirMessage() {
		field(R.id.et_register_account).setText("alice");
		field(R.id.et_password).setText("one");
		field(R.id.et_confirm_password).setText("two");
		// Passwords one and two differ, so the click is refused with the confirm-password message.
		activity.findViewById(R.id.btn_register).performClick();
		assertEquals(activity.getString(R.string.toast_confirm_password_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void countdownLocksTheSendButtonUntilZero() {
		Button send = (Button) activity.findViewById(R.id.btn_send_verify_code);
		Message tick = new Message();
		// arg1 is the number the button shows: 5 gives the resend label followed by (5), with the
		// button disabled.
		tick.what = activity.countdownWhat;
		tick.arg1 = 5;
		activity.handleMessage(tick);
		assertEquals(activity.getString(R.string.button_resend) + "(5)", send.getText().toString());
		assertFalse(send.isEnabled());

		Message last = new Message();
		last.what = activity.countdownWhat;
		last.arg1 = 0;
		// arg1 0 ends the countdown: the full resend label comes back and the button is enabled
		// again.
		activity.handleMessage(last);
		assertEquals(activity.getString(R.string.button_resend_verify_code), send.getText().toString());
		assertTrue(send.isEnabled());
	}

	@Test
	public void firstRegistrationSavesTheAccount() throws Exception {
		// nothing saved yet in config 6
		new AccountSaveCallback(activity, "alice", "pw").onSuccess(LoginActivityTest.user("head.jpg"), "ok");
		// Config 6 holds a JSON array of account and password objects whose first entry is the
		// account just registered; config 7 holds the account name alone.
		JSONArray saved = new JSONArray(ConfigDao.getInstance(activity).getConfig(6));
		assertEquals("alice", saved.getJSONObject(0).getString("account"));
		assertEquals("pw", saved.getJSONObject(0).getString("password"));
		assertEquals("alice", ConfigDao.getInstance(activity).getConfig(7));
	}
}
