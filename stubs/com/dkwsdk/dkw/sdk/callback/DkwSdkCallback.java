package com.dkwsdk.dkw.sdk.callback;

import com.dkwsdk.dkw.sdk.info.*;

/** Stand-in for the channel SDK's callback (the real SDK is a sign-in and billing service). */
public interface DkwSdkCallback {

	void onRealNameResult(RealNameInfo userInfo);

	void onPayResult(String status, String msg);

	void onLoginResult(UserInfo userInfo);

	void onLogoutResult(boolean is_logout);

	void onInit(boolean isSuccess);

	void onFloatWindowLogoutResult(boolean is_logout);

	void onFail(int state, String msg);

	void onSubmitRoleInfoResult(int type, String msg);
}
