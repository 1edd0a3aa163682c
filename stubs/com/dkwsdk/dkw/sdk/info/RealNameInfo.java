package com.dkwsdk.dkw.sdk.info;

/** Stand-in for the channel SDK's real-name result; the stand-in never reports one. */
public class RealNameInfo {
}
