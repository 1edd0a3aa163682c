package com.dkwsdk.dkw.sdk;

import android.app.*;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.dkwsdk.dkw.sdk.callback.*;
import com.dkwsdk.dkw.sdk.info.*;

/** Stand-in for the channel's SDK (a sign-in and billing service): pay always answers unpaid. */
public class DkwGameSdk {

	public static final String TAG = "DkwGameSdk";
	private static final DkwGameSdk instance = new DkwGameSdk();
	private DkwSdkCallback callback;

	public static DkwGameSdk getInstance() {
		return instance;
	}

	public void initSdk(Activity activity, DkwSdkCallback callback) {
		this.callback = callback;
		callback.onInit(true);
	}

	public void doLogin(Activity activity) {
		final EditText account = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("登录").setView(account)
				.setPositiveButton("确定", (dialog, which) -> {
					String id = account.getText().toString();
					long time = System.currentTimeMillis() / 1000;
					callback.onLoginResult(new UserInfo(id, id, time, Integer.toHexString((id + time).hashCode())));
				}).show();
	}

	public void doPay(Activity activity, PayInfo info) {
		Log.i(TAG, "doPay " + info.getAmount() + " " + info.getOrder() + " " + info.getRoleId() + " "
				+ info.getRoleName() + " " + info.getServerId() + " " + info.getDecStr());
		callback.onPayResult("0", "未支付");
	}

	public void doSubmitRoleInfo(RoleInfo info) {
		Log.i(TAG, "doSubmitRoleInfo " + info);
		callback.onSubmitRoleInfoResult(0, "ok");
	}

	public void doLogout() {
		callback.onLogoutResult(true);
	}

	public void doExit(Activity activity, DkwExitCallback exitCallback) {
		exitCallback.onExitResult(true);
	}

	public void doShowFloatView(Activity activity) {
		Log.i(TAG, "doShowFloatView");
	}

	public void doHideFloatView(Activity activity) {
		Log.i(TAG, "doHideFloatView");
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public void onNewIntent(Activity activity, Intent intent) {
		Log.i(TAG, "onNewIntent");
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public void onDestorySdk() {
		Log.i(TAG, "onDestorySdk");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult");
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults) {
		Log.i(TAG, "onRequestPermissionsResult");
	}
}
