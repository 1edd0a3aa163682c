/*
 * A Response that also carries the args echoed in the reply's data; its type alone routes a login
 * check to loadData2.
 */
package com.obmebex.sdkall.response;

import com.obmebex.sdkall.entity.Args;

public class LoginResponse extends Response {

	private Args data;

	public LoginResponse(int code, String message, Args data) {
		super(code, message);
		this.data = data;
	}

	public Args getData() {
		return data;
	}
}
