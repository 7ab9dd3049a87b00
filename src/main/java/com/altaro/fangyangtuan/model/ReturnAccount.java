package com.altaro.fangyangtuan.model;

import java.io.Serializable;

/**
 * A return (rebate payout) account: an Alipay account or a bank card. Filled from the server
 * list (bankid, rerunaccount, name, code, bankname, bankType) and from ReturnAccountDao, and
 * passed between screens as the "item" extra. No validation; unset strings stay null.
 */
public class ReturnAccount implements Serializable {
	// server id of the account; 0 for one not saved yet
	private int bankId;
	// the Alipay account or card number
	private String account;
	// the holder's name
	private String name;
	// "boc", "icbc", "cbc", "abc", "ceb", or "alipay" for Alipay accounts
	private String bankCode;
	private String bankName;
	// the account type, AppConstants.PAY_ALIPAY or PAY_UNIONPAY
	private String bankType;

	public int getBankId() {
		return bankId;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	/** Same value as getBankCode; the bank picker and the save dialog use this name. */
	public String getCode() {
		return bankCode;
	}

	/** Same value as setBankCode. */
	public void setCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankType() {
		return bankType;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	/**
	 * Same value as getBankCode: the order screens compare it with the bank codes and "alipay" to
	 * pick the logo.
	 */
	public String getAccountType() {
		return bankCode;
	}

	/**
	 * Accounts are the same when their bank ids are, so an account passed through an Intent still
	 * matches its row in a fresh list.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof ReturnAccount && ((ReturnAccount) o).bankId == bankId;
	}

	@Override
	public int hashCode() {
		return bankId;
	}
}
