/*
 * Sends whole responses through TextResponseCallback.onResponse and records what reaches the
 * listener: parsed lists in lists and error texts in errors. setUp saves a member with pageIndex
 * 42, so a test can tell whether a response logged that member out. There are three cases, read
 * from verify.sign: "success" delivers the parsed list, "fail" reports desc and leaves the member
 * alone, and "tokenError" reports desc, clears the member and starts LoginActivity. respond idles
 * the main looper so the listener runs before the assertions.
 */
package com.altaro.fangyangtuan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.altaro.fangyangtuan.callback.ListLoadCallback;
import com.altaro.fangyangtuan.model.SheepBean;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.userdb.UserDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The response envelope as every parse task reads it, shown on the transaction list (handler
 * TextResponseCallback, task PayRecordListTask).
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseEnvelopeTest {

	private Activity activity;
	/**
	 * One entry for each onSuccess call, so its size shows how often success was delivered.
	 */
	private final List<ArrayList> lists = new ArrayList<ArrayList>();
	/**
	 * One desc string for each onError call.
	 */
	private final List<String> errors = new ArrayList<String>();

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A real activity is needed because the tokenError case starts LoginActivity from it.
		activity = Robolectric.buildActivity(Activity.class).create().get();
		SheepDetailBean user = new SheepDetailBean();
		user.setPageIndex(42);
		// Member 42, whose survival or removal shows whether a response logged out.
		UserDao.getInstance(activity.getApplication()).saveUser(user);
	}

	@After
	public void tearDown() {
		ShadowPausedAsyncTask.reset();
	}

	@Test
	public void successDeliversTheParsedList() {
		respond("{\"verify\":{\"sign\":\"success\",\"desc\":\"ok\"},\"data\":[{\"openname\":\"Li\",\"paynum\":2}]}");

		assertEquals(1, lists.size());
		// openname and paynum come back as SheepBean's url and position.
		assertEquals("Li", ((SheepBean) lists.get(0).get(0)).getUrl());
		assertEquals(2, ((SheepBean) lists.get(0).get(0)).getPosition());
		assertEquals(0, errors.size());
	}

	@Test
	public void failureReportsTheDescAndKeepsTheUser() {
		// A failure envelope has no data at all; only desc reaches onError.
		respond("{\"verify\":{\"sign\":\"fail\",\"desc\":\"no\"}}");

		assertEquals("[no]", errors.toString());
		assertEquals(42, UserDao.getInstance(activity).loadUser().getPageIndex());
		// A plain failure starts no screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void tokenErrorLogsOutAndOpensLogin() {
		respond("{\"verify\":{\"sign\":\"tokenError\",\"desc\":\"expired\"}}");

		assertEquals("[expired]", errors.toString());
		// pageIndex 0 means the stored member was cleared.
		assertEquals(0, UserDao.getInstance(activity).loadUser().getPageIndex());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
	}

	private void respond(String json) {
		ListLoadCallback listener = new ListLoadCallback() {
			@Override
			public void onError(String error) {
				errors.add(error);
			}

			@Override
			public void onSuccess(ArrayList list, String message) {
				lists.add(list);
			}
		};
		// Enters through onResponse, the step ahead of handleResult that the other parse tests
		// call directly.
		new TextResponseCallback(ApiClient2.getInstance(), activity, listener).onResponse(json);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
