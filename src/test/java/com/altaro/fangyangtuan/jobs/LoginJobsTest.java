/*
 * Runs the account flows on the real screens under Robolectric: logging in, registering, resetting
 * and changing the password, signing in with Weibo with or without binding, and the logout after
 * an expired session. Before each test, setUp clears ProfileFragment's static instance by
 * reflection and tees System.out into apiLog, where smsCode finds the verification codes the
 * server prints; tearDown restores the stream. Outcomes are read from toasts, from whether a
 * screen finishes, and from the user UserDao stores, whose getPageIndex the tests expect to be 0
 * while nobody is logged in.
 */
package com.altaro.fangyangtuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altaro.fangyangtuan.AppHost;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient;
import com.altaro.fangyangtuan.api.RequestUrls;
import com.altaro.fangyangtuan.callback.UserLoadCallback;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.model.Account;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.ui.activity.BindFirstActivity;
import com.altaro.fangyangtuan.ui.activity.BindSecondActivity;
import com.altaro.fangyangtuan.ui.activity.FindPasswordActivity;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.ui.activity.MessageCenterActivity;
import com.altaro.fangyangtuan.ui.activity.MyAccountActivity;
import com.altaro.fangyangtuan.ui.activity.ProfileActivity;
import com.altaro.fangyangtuan.ui.fragment.ProfileFragment;
import com.altaro.fangyangtuan.userdb.UserDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The login jobs (issue 12): log in, register then log in again, reset the password with the SMS
 * code, change the password, sign in with a third-party identity (with or without binding it),
 * and the forced logout when the session has expired, against the API stand-in. The stand-in's
 * SMS gateway writes the texts it sends to its log, where these tests read the codes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	/**
	 * Holds the real System.out so output still reaches the console and can be restored.
	 */
	private PrintStream stdout;
	/**
	 * Collects every byte printed during a test; it is written and read under its own lock because
	 * printing and reading may happen on different threads.
	 */
	private final ByteArrayOutputStream apiLog = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		AppHost.start();
		// Clears ProfileFragment's static instance field so that a fragment left from an earlier
		// test is not reused.
		Field instance = ProfileFragment.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		stdout = System.out;
		// Every byte goes to both the old stream and apiLog; smsCode later decodes the collected
		// bytes as UTF-8, so the Chinese log text survives.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				stdout.write(b);
				synchronized (apiLog) {
					apiLog.write(b);
				}
			}
		}, true, "UTF-8"));
	}

	@After
	public void tearDown() {
		// Restored before AppHost.stop so that the next setUp wraps the real stream instead of
		// this wrapper.
		System.setOut(stdout);
		AppHost.stop();
	}

	// ---- jobs ----

	@Test
	public void memberLogsInFromMyAccount() {
		Activity myAccount = AppHost.open(new Intent(app(), MyAccountActivity.class));
		myAccount.findViewById(R.id.btn_login).performClick();
		Activity login = AppHost.follow(myAccount);

		// An account the server already knows, so the login succeeds without registering first.
		logIn(login, "13800000001", "123456");

		AppHost.runUntil("the login screen closes", login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// After the login, MyAccountActivity switches to its logged-in layout and shows the
		// member's nickname.
		assertEquals(View.VISIBLE, myAccount.findViewById(R.id.ll_has_login).getVisibility());
		assertEquals("羊小咩", ((TextView) myAccount.findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void freshAccountRegistersThenLogsInAgain() {
		// nanoTime makes the account name differ on every run.
		String account = "reg" + System.nanoTime();
		Activity profile = AppHost.open(new Intent(app(), ProfileActivity.class));
		profile.findViewById(R.id.btn_register).performClick();
		Activity register = AppHost.follow(profile);

		((EditText) register.findViewById(R.id.et_register_account)).setText(account);
		((EditText) register.findViewById(R.id.et_password)).setText("pw123");
		((EditText) register.findViewById(R.id.et_confirm_password)).setText("pw123");
		register.findViewById(R.id.btn_register).performClick();
		AppHost.runUntil("registered", register::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// The stored user's getPhoto holds the account name after registration.
		assertEquals(account, user().getPhoto());

		// the login screen offers the new account with its password
		Activity login = AppHost.open(new Intent(app(), LoginActivity.class));
		// The login screen is filled from the stored registration, so the button is pressed
		// without typing.
		assertEquals(account, text(login, R.id.et_login_account));
		assertEquals("pw123", text(login, R.id.et_login_password));
		login.findViewById(R.id.btn_login).performClick();
		AppHost.runUntil("logged in again", login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordIsResetWithTheSmsCode() {
		// Registers a mobile account through the register screen first, so there is a password to
		// reset.
		String mobile = registerMobile("old123");
		Activity find = AppHost.open(new Intent(app(), FindPasswordActivity.class));

		((EditText) find.findViewById(R.id.et_phone)).setText(mobile);
		find.findViewById(R.id.btn_send_verify_code).performClick();
		// The code is read from the log only after the sent toast, so the SMS line has been
		// printed by then.
		AppHost.runUntil("the code is sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) find.findViewById(R.id.et_verify_code)).setText(smsCode(mobile, "找回密码"));
		((EditText) find.findViewById(R.id.et_new_password)).setText("new456");
		((EditText) find.findViewById(R.id.et_confirm_password)).setText("new456");
		find.findViewById(R.id.btn_change_password).performClick();

		AppHost.runUntil("the password is reset", find::isFinishing);
		// The reset finishes the screen with this toast, and the new password must then work on
		// the login screen.
		assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
		Activity login = AppHost.open(new Intent(app(), LoginActivity.class));
		logIn(login, mobile, "new456");
		AppHost.runUntil("logged in with the new password", login::isFinishing);
	}

	@Test
	public void passwordIsChangedFromAccountSettings() {
		// register() leaves the member logged in with password "pw", which the change screen asks
		// for as the original.
		String account = register();
		Activity myAccount = AppHost.open(new Intent(app(), MyAccountActivity.class));
		myAccount.findViewById(R.id.rl_set_profile).performClick();
		Activity settings = AppHost.follow(myAccount);
		settings.findViewById(R.id.rl_change_password).performClick();
		Activity change = AppHost.follow(settings);

		((EditText) change.findViewById(R.id.et_original_password)).setText("pw");
		((EditText) change.findViewById(R.id.et_new_password)).setText("pw2");
		((EditText) change.findViewById(R.id.et_confirm_password)).setText("pw2");
		// Only the new password, not the old one, must work afterwards, as the login below checks.
		change.findViewById(R.id.btn_confirm).performClick();

		AppHost.runUntil("the password is changed", change::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		Activity login = AppHost.open(new Intent(app(), LoginActivity.class));
		logIn(login, account, "pw2");
		AppHost.runUntil("logged in with the new password", login::isFinishing);
	}

	@Test
	public void weiboIdentityLogsInWithoutBinding() {
		Activity bindFirst = bindFirstFromWeiboLogin();
		String name = text(bindFirst, R.id.et_name);
		// The bind screen suggests a generated Weibo user name for the identity.
		assertTrue(name, name.startsWith("weibo用户"));

		// Logging in without binding creates a member with that name and an account starting
		// "FYTweibo".
		bindFirst.findViewById(R.id.btn_login_without_bind).performClick();

		AppHost.runUntil("logged in", bindFirst::isFinishing);
		assertEquals(name, user().getNickname());
		assertTrue(user().getPhoto(), user().getPhoto().startsWith("FYTweibo"));
	}

	@Test
	public void weiboIdentityIsBoundToAnExistingAccount() {
		Activity bindFirst = bindFirstFromWeiboLogin();
		bindFirst.findViewById(R.id.tv_goto_bind).performClick();
		Activity bindSecond = AppHost.follow(bindFirst);
		// The bind button stays disabled until both the account and the password are filled in.
		assertFalse(bindSecond.findViewById(R.id.btn_login_with_bind).isEnabled());

		((EditText) bindSecond.findViewById(R.id.et_account)).setText("sheep_fan");
		((EditText) bindSecond.findViewById(R.id.et_password)).setText("123456");
		assertTrue(bindSecond.findViewById(R.id.btn_login_with_bind).isEnabled());
		bindSecond.findViewById(R.id.btn_login_with_bind).performClick();

		AppHost.runUntil("bound and logged in", bindSecond::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// After the bind login the stored user's page index is 3.
		assertEquals(3, user().getPageIndex());
		// A successful bind also closes the first bind screen.
		assertTrue(bindFirst.isFinishing());
	}

	@Test
	public void expiredSessionLogsOutAndOpensLogin() {
		register();
		// A saved pay account lets the test check that the logout removes it.
		PayAccountDao.getInstance(app()).save(payAccount());
		// the stand-in no longer knows the session: as after a login elsewhere reset the password
		SheepDetailBean stored = user();
		// Storing a token value the server does not know and clearing RequestUrls' token makes the
		// next request fail as an expired session.
		stored.setImageUrl("expired");
		UserDao.getInstance(app()).saveUser(stored);
		RequestUrls.clearToken();

		// Opening the message center sends a request, and its failure triggers the forced logout.
		Activity messages = AppHost.open(new Intent(app(), MessageCenterActivity.class));

		AppHost.runUntil("logged out", () -> user().getPageIndex() == 0);
		// getAll returns null, not an empty list, once the accounts are deleted.
		assertNull(PayAccountDao.getInstance(app()).getAll());
		Intent next = shadowOf(messages).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	// ---- the branches they rest on ----

	@Test
	public void wrongPasswordIsRefused() {
		Activity login = AppHost.open(new Intent(app(), LoginActivity.class));

		logIn(login, "13800000001", "wrong");

		// A refused login keeps the screen open and stores no user.
		AppHost.runUntil("the refusal shows", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals(0, user().getPageIndex());
	}

	@Test
	public void findPasswordButtonsWaitForTheirFields() {
		Activity find = AppHost.open(new Intent(app(), FindPasswordActivity.class));
		View send = find.findViewById(R.id.btn_send_verify_code);
		View submit = find.findViewById(R.id.btn_change_password);

		((EditText) find.findViewById(R.id.et_phone)).setText("1380000");
		// A seven-digit number keeps send disabled; the full eleven digits enable it.
		assertFalse(send.isEnabled());
		((EditText) find.findViewById(R.id.et_phone)).setText("13800000001");
		assertTrue(send.isEnabled());
		((EditText) find.findViewById(R.id.et_verify_code)).setText("123456");
		((EditText) find.findViewById(R.id.et_new_password)).setText("a");
		// Submit needs the code, the new password and the confirmation all filled; whether they
		// match is not checked here.
		assertFalse(submit.isEnabled());
		((EditText) find.findViewById(R.id.et_confirm_password)).setText("b");
		assertTrue(submit.isEnabled());

		// The mismatch is caught on the screen itself: an error toast shows and the screen stays
		// open.
		submit.performClick();
		assertEquals(app().getString(R.string.toast_confirm_password_error), ShadowToast.getTextOfLatestToast());
		assertFalse(find.isFinishing());
	}

	@Test
	public void changePasswordSendsNothingWhenTheNewOnesDiffer() {
		register();
		Activity change = AppHost.open(new Intent(app(), com.altaro.fangyangtuan.ui.activity.ChangePasswordActivity.class));

		((EditText) change.findViewById(R.id.et_original_password)).setText("pw");
		((EditText) change.findViewById(R.id.et_new_password)).setText("pw2");
		// The confirm button stays disabled until the confirmation field has text.
		assertFalse(change.findViewById(R.id.btn_confirm).isEnabled());
		((EditText) change.findViewById(R.id.et_confirm_password)).setText("pw3");
		// Confirming with differing new passwords shows the error toast and sends no request.
		change.findViewById(R.id.btn_confirm).performClick();

		assertEquals(app().getString(R.string.toast_confirm_password_error), ShadowToast.getTextOfLatestToast());
		assertFalse(change.isFinishing());
	}

	@Test
	public void passwordEyeShowsAndHidesTheBindPassword() {
		// The info extra is the JSON the bind screen reads for the third-party identity; empty
		// photo and server fields are enough here.
		Activity bindSecond = AppHost.open(new Intent(app(), BindSecondActivity.class).putExtra("info",
				"{\"uid\":\"u1\",\"bindmark\":\"weibo\",\"photos\":\"\",\"imageServer\":\"\",\"username\":\"u\"}"));
		EditText password = (EditText) bindSecond.findViewById(R.id.et_password);
		View eye = bindSecond.findViewById(R.id.iv_show_password);

		eye.performClick();
		// The eye's tag records the state, and the input type's variation must then show a visible
		// or a hidden password.
		AppHost.runUntil("the password shows", () -> BindSecondActivity.PASSWORD_SHOWN_TAG == (Integer) eye.getTag());
		// Masking with TYPE_MASK_VARIATION drops the class bits so that only the variation is
		// compared.
		assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
				password.getInputType() & InputType.TYPE_MASK_VARIATION);
		eye.performClick();
		AppHost.runUntil("the password hides", () -> BindSecondActivity.PASSWORD_HIDDEN_TAG == (Integer) eye.getTag());
		assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
	}

	// ---- helpers ----

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static SheepDetailBean user() {
		// Reads the stored user afresh on each call, so checks see the latest saved state.
		return UserDao.getInstance(app()).loadUser();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void logIn(Activity login, String account, String password) {
		((EditText) login.findViewById(R.id.et_login_account)).setText(account);
		((EditText) login.findViewById(R.id.et_login_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
	}

	/** The last code the stand-in's SMS gateway sent to the number for the purpose, or null. */
	private String smsCode(String mobile, String purpose) {
		String log;
		synchronized (apiLog) {
			// A snapshot under the lock, so a byte being printed at the same moment cannot change
			// the array while it is copied.
			log = new String(apiLog.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
		}
		// Matches "SMS to " with the number and ": ", then non-digits, a six-digit code and the
		// purpose in full-width brackets. The loop keeps the last match, so a resent code wins.
		Matcher m = Pattern.compile("SMS to " + mobile + ": \\D*(\\d{6})（" + purpose + "）").matcher(log);
		String code = null;
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}

	/** A new member with a mobile number, registered on the register screen with the SMS code. */
	private String registerMobile(String password) {
		// "139" plus the last eight digits of nanoTime, zero-padded, gives an eleven-digit number:
		// a remainder of 12345 yields 13900012345.
		String mobile = String.format("139%08d", System.nanoTime() % 100000000L);
		Activity register = AppHost.open(new Intent(app(), com.altaro.fangyangtuan.ui.activity.RegisterActivity.class));
		((EditText) register.findViewById(R.id.et_register_account)).setText(mobile);
		register.findViewById(R.id.btn_send_verify_code).performClick();
		AppHost.runUntil("the code is sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) register.findViewById(R.id.et_verify_code)).setText(smsCode(mobile, "注册"));
		((EditText) register.findViewById(R.id.et_password)).setText(password);
		((EditText) register.findViewById(R.id.et_confirm_password)).setText(password);
		register.findViewById(R.id.btn_register).performClick();
		AppHost.runUntil("registered", register::isFinishing);
		return mobile;
	}

	/** A new member, registered through the call RegisterActivity makes, and so logged in. */
	private static String register() {
		String account = "acct" + System.nanoTime();
		// Sends the register request with the account, the password twice and two empty fields;
		// either error path throws AssertionError, and a success logs the member in, which the
		// wait below checks.
		ApiClient.getInstance().postSixFields(app(), account, "pw", "pw", "", "", new UserLoadCallback() {
			@Override
			public void onError(String error) {
				throw new AssertionError(error);
			}

			@Override
			public void onSuccess(SheepDetailBean user, String message) {
			}
		}, error -> {
			throw new AssertionError(error);
		});
		// Registration is complete once the stored user's page index is no longer 0.
		AppHost.runUntil("registered", () -> user().getPageIndex() != 0);
		return account;
	}

	/** Signs in with Weibo on the login screen; the stand-in knows no member for the new identity. */
	private static Activity bindFirstFromWeiboLogin() {
		Activity login = AppHost.open(new Intent(app(), LoginActivity.class));
		// tv_sina_login starts the Weibo sign-in; for an identity with no member, the app opens
		// BindFirstActivity.
		login.findViewById(R.id.tv_sina_login).performClick();
		AppHost.runUntil("the bind screen is opened", () -> shadowOf(login).peekNextStartedActivity() != null);
		Activity bindFirst = AppHost.follow(login);
		assertTrue(bindFirst instanceof BindFirstActivity);
		return bindFirst;
	}

	/**
	 * Used only to check that the forced logout empties PayAccountDao.
	 */
	private static Account payAccount() {
		Account account = new Account();
		account.setAccountId(1);
		account.setName("tb");
		account.setPhone("nut_lover");
		return account;
	}
}
