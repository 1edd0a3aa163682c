/*
 * Callbacks through which an adapter reports init, login, pay, logout and exit results; failures
 * carry a message and a code, such as onPayFail with -36 in the tests.
 */
package com.obmebex.sdkall.listener;

import com.obmebex.sdkall.entity.CallbackInfo;

public interface OnThirdSdkListener {

	void onInitSucces();

	void onInitFail(String message, int code);

	void onLoginSuccess(CallbackInfo info);

	void onLoginFail(String message, int code);

	void onPaySuccess(String orderId);

	void onPayFail(String message, int code);

	void onLogoutSuccess();

	void onExitSuccess();
}
