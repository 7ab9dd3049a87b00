package com.altaro.fangyangtuan.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes the request signatures that RequestUrls builds: SHA-1 of the UTF-8 text, as 40 lower-case
 * hex digits.
 */
public class HashUtils {

	private static HashUtils instance = null;

	public static synchronized HashUtils getInstance() {
		if (instance == null) {
			instance = new HashUtils();
		}
		return instance;
	}

	public String hash(String text) {
		try {
			// A new digest per call, so requests built on different threads do not share state.
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (byte b : bytes) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
