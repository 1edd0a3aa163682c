/*
 * Holds the SDK version, platform ID and package string; only PLATFORM_ID is mutable.
 */
package com.obmebex.sdkall.sdk.request;

public class QYConstantce {

	public static final String SDK_VERSION = "1.0.0";


	public static String PLATFORM_ID = "500028";
  
	public static final String PACK = "com.dkw.qy.snfsb";

}
