/*
 * Pins the request signature, the hash it relies on and the bank card number check to fixed
 * values.
 */
package com.altaro.fangyangtuan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altaro.fangyangtuan.api.RequestUrls;

import org.junit.Test;

/**
 * The request signature and the bank card check.
 */
public class SignatureTest {

	@Test
	public void hashIsLowerCaseSha1Hex() {
		// The expected value is the lower-case hex SHA-1 digest of abc, so a change of hash
		// function or letter case fails here.
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HashUtils.getInstance().hash("abc"));
	}

	@Test
	public void signatureHashesTheSortedParameters() {
		// memberId, random, imei and token are sorted before they are joined.
		assertEquals(HashUtils.getInstance().hash("12abc"), RequestUrls.signParams("2", "1", "c", "ab"));
	}

	@Test
	public void cardNumbersMustPassLuhn() {
		// 4111111111111111 passes the Luhn check. Doubling every second digit from the right gives
		// seven 2s and an 8, which sum to 22; the eight undoubled 1s add 8, for 30, a multiple of
		// 10. The 19-digit number also sums to 30.
		assertTrue(CardUtils.isValidCardNumber("4111111111111111"));
		assertTrue(CardUtils.isValidCardNumber("6222020200000000006"));
		// Changing the last digit to 2 makes the sum 31, and the 12-digit number sums to 24, so
		// both fail; the form with spaces is refused as written.
		assertFalse(CardUtils.isValidCardNumber("4111111111111112"));
		assertFalse(CardUtils.isValidCardNumber("411111111111"));
		assertFalse(CardUtils.isValidCardNumber("4111 1111 1111 1111"));
	}
}
