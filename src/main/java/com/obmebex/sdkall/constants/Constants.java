/*
 * Holds process-wide settings: a static channel that the login check sends to the server, and one
 * shared instance whose log flag LogUtil checks before each write.
 */
package com.obmebex.sdkall.constants;

public class Constants {

	public static String channel;

	private static final Constants instance = new Constants();
	private boolean debug;
	private boolean logFlag;

	public static Constants getInstance() {
		return instance;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setLogFalg(boolean logFlag) {
		this.logFlag = logFlag;
	}

	public boolean isLogFlag() {
		return logFlag;
	}
}
