/*
 * Wraps the args string that checkTokenByServer posts to the server and reads back from the
 * reply's data.
 */
package com.obmebex.sdkall.entity;

public class Args {

	public String args;

	public String getArgs() {
		return args;
	}
}
