/*
 * Base class for SDK adapters. Subclasses forward the host activity's lifecycle and the game's
 * init, login, pay, role, logout and exit calls, and report results through an OnThirdSdkListener.
 * The shared part is the login check: checkTokenByServer shows a progress dialog and posts the
 * SDK's args, platform id and channel on a background thread to the server URL read from app
 * metadata. It then hands the parsed reply back on the main thread under REQ_CHECK_TOKEN. The
 * dialog stays up until hideDialog is called, because nothing in this class dismisses it.
 */
package com.obmebex.sdkall.frame;

import android.app.*;
import android.content.*;
import android.os.*;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.*;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.response.*;
import com.obmebex.sdkall.utils.Utils;

import org.json.JSONObject;

import java.net.*;
import java.util.Scanner;

public abstract class AllMainRequest {

	/**
	 * Request id passed to loadData2 and loadEmptyData2 so subclasses can recognise the
	 * login-check reply.
	 */
	public static final int REQ_CHECK_TOKEN = 2;
	private Context mContext;
	/**
	 * Listener stored for subclasses; each doThird method also receives a listener of its own.
	 */
	private OnThirdSdkListener targetsdkListener;
	/**
	 * Holds only the latest dialog from checkTokenByServer, for hideDialog to dismiss.
	 */
	private ProgressDialog dialog;

	public AllMainRequest(Context context) {
		mContext = context;
	}

	public OnThirdSdkListener getTargetsdkListener() {
		return targetsdkListener;
	}

	public void setTargetsdkListener(OnThirdSdkListener listener) {
		targetsdkListener = listener;
	}

	/** A reply with data goes to loadData2; anything else, a failed request too, to loadEmptyData2. */
	public void checkTokenByServer(final Args args) {
		// Must be called on a thread with a Looper, normally the UI thread, because showing a
		// dialog needs one.
		dialog = ProgressDialog.show(mContext, null, "登录校验中...");
		// The handler is bound to the main looper, so the result callbacks run on the UI thread
		// whichever thread called this method.
		final Handler handler = new Handler(Looper.getMainLooper());
		// Network work runs off the main thread because Android throws
		// NetworkOnMainThreadException there.
		new Thread(() -> {
			Response response;
			try {
				// A null channel drops the key, because JSONObject.put removes a name whose value
				// is null; in the tests platformId is 500028 and channel is demo.
				JSONObject body = new JSONObject().put("args", args.args).put("platformId", getTargetPlatgormId())
						.put("channel", Constants.channel);
				// If the com_game_server metadata is missing, getMeTaData gives null, new URL
				// throws, and the catch turns that into code -1.
				URLConnection conn = new URL(Utils.getMeTaData(mContext, "com_game_server")).openConnection();
				// setDoOutput makes an HttpURLConnection send a POST instead of a GET.
				conn.setDoOutput(true);
				conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
				// The \A delimiter makes next() return the whole stream; an empty body makes
				// next() throw, which ends as code -1.
				JSONObject reply = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
				JSONObject data = reply.optJSONObject("data");
				// Without a data object the reply becomes a plain Response and goes to
				// loadEmptyData2 whatever its code; a missing code reads as 0 and a missing
				// message as an empty string.
				if (data == null) {
					response = new Response(reply.optInt("code"), reply.optString("message"));
				} else {
					// Only the echoed args string is carried back; other fields of data are
					// dropped.
					Args back = new Args();
					back.args = data.optString("args");
					// Both answers of the test server carry data, so code 15 (valid) and code 16
					// (sUserId and sign are required) both reach loadData2, which must tell them
					// apart by code.
					response = new LoginResponse(reply.optInt("code"), reply.optString("message"), back);
				}
			} catch (Exception e) {
				// Any failure (bad URL, I/O, bad JSON) becomes code -1 with the exception text as
				// the message.
				response = new Response(-1, e.toString());
			}
			// The lambda can only capture effectively final variables, and response is assigned in
			// several branches.
			final Response result = response;
			handler.post(() -> {
				// Routing goes by the reply's type, not by its code.
				if (result instanceof LoginResponse) {
					loadData2(REQ_CHECK_TOKEN, result);
				} else {
					loadEmptyData2(REQ_CHECK_TOKEN, result);
				}
			});
		}).start();
	}

	/**
	 * Does nothing when no check has run or the dialog is already gone.
	 */
	public void hideDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * The default does nothing; subclasses override it to forward the result.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void sdkRoleInfo(RoleInfos roleinfo) {
	}

	public abstract void onStart(Activity activity);

	public abstract void onResume(Activity mCtx);

	public abstract void onPause(Activity mCtx);

	public abstract void onStop(Activity activity);

	public abstract void onReStart(Activity activity);

	public abstract void onNewIntent(Activity mCtx, Intent intent);

	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public abstract boolean isexitbyExitView();

	public abstract void doThridInit(OnThirdSdkListener listener);

	public abstract void doThirdLogin(OnThirdSdkListener listener);

	public abstract void doThirdPay(QYPayInfo payInfo, ChargeResult chargeResult, OnThirdSdkListener listener);

	public abstract void doThridLogout(OnThirdSdkListener listener);

	public abstract void doThridExit(OnThirdSdkListener listener);

	public abstract void sdkSwitchUser();

	public abstract void sdkDestroy();

	/**
	 * Runs on the main thread; reqId is REQ_CHECK_TOKEN for the login check.
	 */
	public abstract void loadData2(int reqId, Response response);

	public abstract void loadEmptyData2(int reqId, Response response);

	/**
	 * Sent as platformId in the login-check body.
	 */
	public abstract String getTargetPlatgormId();

	public abstract String getSDKVersionName();

	public abstract void saveChargeData(Boolean flag);

	public abstract void setcurrentmCtx(Activity mctx);

	public abstract void showFlaot(Activity mctx);

	public abstract void hideFlaot(Activity mctx);
}
