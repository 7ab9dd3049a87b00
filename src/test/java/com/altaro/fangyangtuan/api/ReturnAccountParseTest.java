/*
 * Runs the two handlers that save return accounts and reads the saved row back from
 * ReturnAccountDao. setUp empties the DAO, so getAll()[0] is the account the test just stored.
 * Each handler gets a success envelope through handleResult, and the main looper is then idled so
 * work posted from the parse has finished before the DAO is read. The list parser takes every
 * field from the response, while the saved-card handler takes only bankId from it and the rest
 * from its constructor arguments.
 */
package com.altaro.fangyangtuan.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.altaro.fangyangtuan.callback.JsonArrayLoadCallback;
import com.altaro.fangyangtuan.callback.SplitCallback;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.model.ReturnAccount;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The two parsers that store return accounts, read back from ReturnAccountDao under the names the
 * account screens use (ReturnAccountAdapter, ChooseReturnAccountActivity, the edit dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnAccountParseTest {

	private Activity activity;

	@Before
	public void setUp() {
		// AsyncTask work runs inline, so only the posts to the main looper are left for idle to
		// run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(Activity.class).create().get();
		// Without this, rows from an earlier test could come first in getAll().
		ReturnAccountDao.getInstance(activity).clear();
	}

	@After
	public void tearDown() {
		ShadowPausedAsyncTask.reset();
	}

	@Test
	public void accountListIsStored() {
		new BankListCallback(ApiClient.getInstance(), activity, new JsonArrayLoadCallback() {
			public void onError(String error) {}
			// Both listener methods are left empty; the test checks the DAO, not the callback.
			public void onSuccess(JSONArray data, String message) {}
		}).handleResult("{\"verify\":{\"sign\":\"success\"},\"data\":[{\"bankid\":\"12\",\"rerunaccount\":\"6222\","
				+ "\"name\":\"Li\",\"code\":\"boc\",\"bankname\":\"BOC\",\"bankType\":\"unionpay\"}]}");
		shadowOf(Looper.getMainLooper()).idle();

		ReturnAccount account = ReturnAccountDao.getInstance(activity).getAll()[0];
		// bankid arrives as the string "12" and is stored as the int 12.
		assertEquals(12, account.getBankId());
		// rerunaccount is stored as the account number.
		assertEquals("6222", account.getAccount());
		assertEquals("Li", account.getName());
		assertEquals("boc", account.getCode());
		assertEquals("BOC", account.getBankName());
		assertEquals("unionpay", account.getBankType());
	}

	@Test
	public void savedCardIsStored() {
		// fetchNumbered hands the holder name as "account" and the card number as "bankName".
		new BankCardCallback(ApiClient.getInstance(), 1, activity, "Li", "6222", "unionpay", "boc", new SplitCallback() {
			public void onError(String error) {}
			public void onComplete(String message) {}
		}).handleResult("{\"verify\":{\"sign\":\"success\"},\"data\":[{\"bankId\":\"12\"}]}");
		shadowOf(Looper.getMainLooper()).idle();

		ReturnAccount account = ReturnAccountDao.getInstance(activity).getAll()[0];
		assertEquals(12, account.getBankId());
		assertEquals("6222", account.getAccount());
		assertEquals("Li", account.getName());
		// Here the code is read through getBankCode, where the list parser's row is read through
		// getCode.
		assertEquals("boc", account.getBankCode());
		assertEquals("unionpay", account.getBankType());
	}
}
