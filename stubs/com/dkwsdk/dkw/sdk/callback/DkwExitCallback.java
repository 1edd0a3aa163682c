package com.dkwsdk.dkw.sdk.callback;

/** Stand-in for the channel SDK's exit callback. */
public interface DkwExitCallback {

	void onExitResult(boolean isSuccess);
}
