package com.altaro.fangyangtuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.cache.InfoStorage;
import com.altaro.fangyangtuan.database.config.ConfigDao;
import com.altaro.fangyangtuan.model.SheepDetailBean;

import org.json.JSONArray;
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
 * The login screen's own checks and the saved-account list (config 6 and 7).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void freshDatabase() throws Exception {
		// Robolectric closes every database after a test; the app keeps its connection in statics.
		for (Class<?> type : new Class<?>[] {InfoStorage.class, ConfigDao.class}) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	@Test
	public void emptyPasswordIsRefusedWithItsMessage() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_login_account)).setText("alice");
		((EditText) activity.findViewById(R.id.et_login_password)).setText("  ");
		activity.findViewById(R.id.btn_login).performClick();
		assertEquals(activity.getString(R.string.toast_input_empty), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedInAccountIsOfferedAgainAndTheScreenCloses() throws Exception {
		LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
		new SaveAccountCallback(first, "alice", "secret").onSuccess(user("head.jpg"), "ok");
		shadowOf(Looper.getMainLooper()).idle();
		// the close-account broadcast closes the login screen
		assertTrue(first.isFinishing());
		JSONArray saved = new JSONArray(ConfigDao.getInstance(first).getConfig(6));
		assertEquals("head.jpg", saved.getJSONObject(0).getString("head"));

		LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(Arrays.asList("alice"), second.accountList);
		assertEquals("alice", ((EditText) second.findViewById(R.id.et_login_account)).getText().toString());
		assertEquals("secret", ((EditText) second.findViewById(R.id.et_login_password)).getText().toString());
	}

	@Test
	public void removedAccountIsNotSavedAgain() throws Exception {
		ConfigDao config = ConfigDao.getInstance(RuntimeEnvironment.getApplication());
		config.saveConfig(6, "[{\"account\":\"alice\",\"password\":\"a\",\"head\":\"\"},"
				+ "{\"account\":\"bob\",\"password\":\"b\",\"head\":\"\"}]");
		config.saveConfig(7, "alice");
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AutoCompleteTextView accountInput = (AutoCompleteTextView) activity.findViewById(R.id.et_login_account);

		new AccountRemoveListener(activity, accountInput).onItemDelete("alice", 0);
		// the field showed the removed account
		assertEquals("", accountInput.getText().toString());
		new SaveAccountCallback(activity, "bob", "b").onSuccess(user(""), "ok");

		JSONArray saved = new JSONArray(config.getConfig(6));
		assertEquals(1, saved.length());
		assertEquals("bob", saved.getJSONObject(0).getString("account"));
		assertEquals("bob", config.getConfig(7));
	}

	static SheepDetailBean user(String head) {
		SheepDetailBean user = new SheepDetailBean();
		user.setPageIndex(7);
		user.setContent(head);
		return user;
	}
}
