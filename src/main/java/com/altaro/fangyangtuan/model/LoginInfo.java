package com.altaro.fangyangtuan.model;

/**
 * A message of the member's message list, as ListInsertParseTask reads it: id as userId, name
 * as username, content as phone, riqi as address and messagetype as nickname. No validation.
 */
public class LoginInfo {
	private int userId;
	private String username;
	private String phone;
	private String address;
	private String nickname;
	// isread is "1"
	private boolean verified;
	// isdelete is "1"
	private boolean remembered;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public void setRemembered(boolean remembered) {
		this.remembered = remembered;
	}
}
