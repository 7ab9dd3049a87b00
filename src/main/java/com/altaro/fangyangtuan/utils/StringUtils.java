package com.altaro.fangyangtuan.utils;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * 字符串与数据处理工具类
 */
public class StringUtils {

	/**
	 * UTF-8 URL encoding for request parameters; null gives "".
	 */
	public static String encode(String str) {
		return PublicFunction.urlEncode(str);
	}

	/**
	 * True when the response says its body is gzip-compressed.
	 */
	public static boolean isCompressed(HttpResponse response) {
		Header header = response.getFirstHeader("Content-Encoding");
		return header != null && header.getValue() != null
				&& header.getValue().toLowerCase().contains("gzip");
	}

	/**
	 * Inflates gzip data.
	 */
	public static byte[] decompress(byte[] data) throws IOException {
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}
}
