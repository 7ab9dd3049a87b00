/*
 * Pins the return values of PublicFunction's JSON readers, number parsers and formatters, its
 * mobile number check, its reflective static field lookup and the pairing of its broadcast action
 * constants. Each test calls the static helpers with fixed inputs and compares the results with
 * exact values.
 */
package com.altaro.fangyangtuan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The defaults and number rules the response parsers and screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicFunctionTest {

	@Test
	public void jsonReadersGiveNullOrMinusOneForAbsentValues() throws Exception {
		JSONObject json = new JSONObject("{\"n\":null,\"id\":7}");
		// A missing key, a JSON null or a null object all read as null; a number read as a string
		// gives its text, so 7 gives "7".
		assertNull(PublicFunction.getJsonString(json, "missing"));
		assertNull(PublicFunction.getJsonString(json, "n"));
		assertNull(PublicFunction.getJsonString(null, "id"));
		assertEquals("7", PublicFunction.getJsonString(json, "id"));
		// The int reader falls back to -1, and the array and object readers to null, also when the
		// value has another type, as id 7 read as an object shows.
		assertEquals(-1, PublicFunction.getJsonInt(json, "missing"));
		assertNull(PublicFunction.getJsonArray(json, "missing"));
		assertNull(PublicFunction.getJsonObject(json, "id"));
	}

	@Test
	public void onlyTheOrIntReadersAcceptWholeNumbers() throws Exception {
		JSONObject json = new JSONObject("{\"price\":20,\"rate\":2.5,\"time\":1420070400000,\"day\":3}");
		// JSONObject parses 20 and 3 as integers, so the plain double and long readers give -1 for
		// them, while the OrInt readers accept them. 2.5, and the thirteen-digit time that is too
		// large for an int, are read by the plain readers.
		assertEquals(-1, PublicFunction.getJsonDouble(json, "price"), 0);
		assertEquals(20, PublicFunction.getJsonDoubleOrInt(json, "price"), 0);
		assertEquals(2.5, PublicFunction.getJsonDouble(json, "rate"), 0);
		assertEquals(-1, PublicFunction.getJsonLong(json, "day"));
		assertEquals(3, PublicFunction.getJsonLongOrInt(json, "day"));
		assertEquals(1420070400000L, PublicFunction.getJsonLong(json, "time"));
	}

	@Test
	public void stringToIntGivesMinusOneForNoNumber() {
		// Text that is not a number gives -1, and so does null.
		assertEquals(12, PublicFunction.stringToInt("12"));
		assertEquals(-1, PublicFunction.stringToInt("abc"));
		assertEquals(-1, PublicFunction.stringToInt(null));
	}

	@Test
	public void formatPriceKeepsTwoDecimals() {
		// 50 * 10 / 100.0 is 5.0, printed as 5.00; 2.345 comes out as 2.35.
		assertEquals("5.00", PublicFunction.formatPrice(50 * 10 / 100.0));
		assertEquals("2.35", PublicFunction.formatPrice(2.345));
	}

	@Test
	public void formatDurationIsEmptyOnceEnded() {
		// Equal start and end give empty text; 1501 minutes, that is 24*60+60+1, show as one day,
		// one hour and one minute.
		assertEquals("", PublicFunction.formatDuration(5000, 5000));
		assertEquals("1天1小时1分", PublicFunction.formatDuration(0, (24 * 60 + 60 + 1) * 60 * 1000L));
	}

	@Test
	public void mobileNumbersAreElevenDigitsFromOne() {
		// Eleven digits starting with 1 pass; ten digits fail, and so does a first digit of 2.
		assertTrue(PublicFunction.isMobileNumber("13800138000"));
		assertFalse(PublicFunction.isMobileNumber("1380013800"));
		assertFalse(PublicFunction.isMobileNumber("23800138000"));
	}

	@Test
	public void missingStaticFieldGivesZero() {
		// The field is looked up by name on the given class: icon gives its value 42, and an
		// unknown name gives 0 without throwing.
		assertEquals(0, PublicFunction.getStaticIntField("no_such_icon", Ids.class));
		assertEquals(42, PublicFunction.getStaticIntField("icon", Ids.class));
	}

	@Test
	public void receiverActionsAreRegisteredActions() {
		// Two lists of sixteen constants under two naming schemes, given in matching order.
		String[] registered = { PublicFunction.closeActivityAction, PublicFunction.closeOtherActivityAction,
				PublicFunction.updateViewAction, PublicFunction.updateHomePageAction,
				PublicFunction.closeAccountActivityAction, PublicFunction.updateContentDataAction,
				PublicFunction.goHomePageAction, PublicFunction.goRecommendAction, PublicFunction.goRevelationAction,
				PublicFunction.goShareHouseAction, PublicFunction.goShareAllAction, PublicFunction.goAllShareOpenAction,
				PublicFunction.goAllShareUsingAction, PublicFunction.goAllShareShoppingAction,
				PublicFunction.goAllShareLifeAction, PublicFunction.goBuyAction };
		String[] tested = { PublicFunction.actionExitApp, PublicFunction.actionBackToMain, PublicFunction.actionRefresh,
				PublicFunction.actionUpdateHomePage, PublicFunction.actionLogin, PublicFunction.actionRefreshDetail,
				PublicFunction.actionLogout, PublicFunction.actionUserInfoUpdated, PublicFunction.actionBalanceUpdated,
				PublicFunction.actionOrderUpdated, PublicFunction.actionPaySucceeded, PublicFunction.actionMessageUpdated,
				PublicFunction.actionShareUpdated, PublicFunction.actionSheepUpdated, PublicFunction.actionAddressUpdated,
				PublicFunction.actionNetworkChanged };
		// Pairwise by position, and all different, so each registered broadcast reaches one branch.
		assertEquals(16, new java.util.HashSet<String>(java.util.Arrays.asList(registered)).size());
		// Each position must hold the same string in both arrays; with the set size check above,
		// no two actions share a value.
		for (int i = 0; i < registered.length; i++) {
			assertEquals(registered[i], tested[i]);
		}
	}

	/**
	 * A small class with one public static int that getStaticIntField reads by name.
	 */
	public static class Ids {
		public static int icon = 42;
	}
}
