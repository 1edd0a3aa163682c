package com.dkwsdk.dkw.sdk.info;

/** Stand-in for the channel SDK's logged-in user. */
public class UserInfo {

	private String sUserId;
	private String sNickName;
	private long logintime;
	private String sign;

	public UserInfo(String sUserId, String sNickName, long logintime, String sign) {
		this.sUserId = sUserId;
		this.sNickName = sNickName;
		this.logintime = logintime;
		this.sign = sign;
	}

	public String getsUserId() {
		return sUserId;
	}

	public String getsNickName() {
		return sNickName;
	}

	public long getLogintime() {
		return logintime;
	}

	public String getSign() {
		return sign;
	}
}
