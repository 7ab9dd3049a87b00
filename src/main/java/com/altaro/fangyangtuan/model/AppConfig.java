package com.altaro.fangyangtuan.model;

/**
 * A remembered login: the account, its password and the head image, kept by the login screens
 * in accountMap and saved as JSON. No validation; unset strings stay null.
 */
public class AppConfig {
	// the account
	private String apiKey;
	// the password
	private String apiSecret;
	// the head image
	private String apiHost;

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getApiSecret() {
		return apiSecret;
	}

	public void setApiSecret(String apiSecret) {
		this.apiSecret = apiSecret;
	}

	public String getApiHost() {
		return apiHost;
	}

	public void setApiHost(String apiHost) {
		this.apiHost = apiHost;
	}
}
