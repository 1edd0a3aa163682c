package com.obmebex.sdkall.sdk.request;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Does a game's part, set up as the tests set it up, and prints each answer: mvn -q test -Dtest=Example#run */
public class Example extends QYRequestTest {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		login("player1");
		roleInfo(0);
		pay();
		request.doThridLogout(listener);
		request.doThridExit(listener);
		System.out.println(calls);
	}
}
