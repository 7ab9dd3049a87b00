package com.altaro.fangyangtuan.model;

import java.io.Serializable;

/**
 * A pay account (a shop account the member pays from), from PayAccountDao or the server list,
 * passed between screens as the "item" extra. No validation; unset strings stay null.
 */
public class Account implements Serializable {
	private int accountId;
	private String name;
	private String phone;

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
