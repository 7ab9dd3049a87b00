/*
 * Checks the query string RequestUrls builds from the member saved through UserDao, including its
 * two signatures, and that a logout empties the same parameters. login and the logout test both
 * save or clear the user and then call clearCache, so the next URL reads the values again. params
 * splits a URL's query into a map so each value can be compared one by one. The bean's setters
 * feed the parameters: pageIndex gives memberId, imageUrl gives token and likeCount gives loginId.
 */
package com.altaro.fangyangtuan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.userdb.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * A request URL: the common parameters taken from the stored user, and both signatures.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestUrlsTest {

	@Test
	public void urlCarriesTheStoredUserAndBothSignatures() {
		SheepDetailBean user = new SheepDetailBean();
		// 42 comes back as memberId, "tok" as token and 7 as loginId.
		user.setPageIndex(42);
		user.setImageUrl("tok");
		user.setLikeCount(7);
		login(user);

		String url = RequestUrls.buildLoginUrl(RuntimeEnvironment.getApplication(), "acc", "pw");
		Map<String, String> params = params(url);

		// The login path is followed straight away by appName as the first parameter.
		assertTrue(url.startsWith(AppConstants.BASE_URL + "app/login/login.do?appName="));
		assertEquals("42", params.get("memberId"));
		assertEquals("tok", params.get("token"));
		assertEquals("7", params.get("loginId"));
		assertEquals("acc", params.get("account"));
		// The first signature is recomputed from memberId, random, IMEI and token exactly as they
		// stand in the URL.
		assertEquals(RequestUrls.signParams("42", params.get("random"), params.get("IMEI"), "tok"), params.get("signature"));
		// The second signature covers everything after "?" up to itself.
		String signed = url.substring(url.indexOf('?') + 1, url.indexOf("&secondSignature="));
		assertEquals(RequestUrls.signText(signed), params.get("secondSignature"));
	}

	@Test
	public void logoutDropsTheCachedUser() {
		SheepDetailBean user = new SheepDetailBean();
		user.setPageIndex(42);
		user.setImageUrl("tok");
		user.setLikeCount(7);
		login(user);
		assertEquals("42", RequestUrls.getMemberId());

		// What every logout and tokenError branch does.
		UserDao.getInstance(RuntimeEnvironment.getApplication()).clearUser();
		clearCache();

		// Built after the logout, so the values are read again from an empty store.
		Map<String, String> params = params(RequestUrls.buildUserInfoUrl(RuntimeEnvironment.getApplication()));
		assertEquals("", RequestUrls.getMemberId());
		assertEquals("", params.get("memberId"));
		assertEquals("", params.get("token"));
		// With no stored user, memberId and token are empty and loginId is "-1".
		assertEquals("-1", params.get("loginId"));
	}

	private static void login(SheepDetailBean user) {
		UserDao.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
		// Without this, the URL could still carry values RequestUrls read before this user was
		// saved.
		clearCache();
	}

	private static void clearCache() {
		RequestUrls.clearAppInfo();
		RequestUrls.clearImei();
		RequestUrls.clearToken();
		RequestUrls.clearLoginId();
	}

	private static Map<String, String> params(String url) {
		Map<String, String> params = new HashMap<String, String>();
		// Splits on "&" and on each pair's first "="; values are kept as written with no URL
		// decoding, and a pair without "=" throws because substring then gets an end of -1.
		for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
			int equals = pair.indexOf('=');
			params.put(pair.substring(0, equals), pair.substring(equals + 1));
		}
		return params;
	}
}
