/*
 * Adapts the framework's AllMainRequest hooks to DkwGameSdk: lifecycle events are forwarded, and
 * init, login, pay, role reporting, logout and exit become SDK calls whose results return through
 * one shared DkwSdkCallback. Login takes two steps: the SDK login result is stored, and its id,
 * nickname, login time and sign are sent as JSON for server verification, whose reply in loadData2
 * decides success or failure. Three fields carry state between calls: the user id from login, the
 * server id from role reporting (used by payment) and the order id from payment (reported on pay
 * success). doThridInit must run first, as it stores the listener the callback uses.
 */
package com.obmebex.sdkall.sdk.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dkwsdk.dkw.sdk.DkwGameSdk;
import com.dkwsdk.dkw.sdk.callback.DkwExitCallback;
import com.dkwsdk.dkw.sdk.callback.DkwSdkCallback;
import com.dkwsdk.dkw.sdk.info.PayInfo;
import com.dkwsdk.dkw.sdk.info.RealNameInfo;
import com.dkwsdk.dkw.sdk.info.RoleInfo;
import com.dkwsdk.dkw.sdk.info.UserInfo;
import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class QYRequest extends AllMainRequest {

	public static final String TAG = QYRequest.class.getSimpleName();
	/**
	 * Context from the first getInstance call; every SDK call that needs an Activity casts it, so
	 * it must be an Activity.
	 */
	private Context mContext;
	private static QYRequest instance;
	/**
	 * Set only by doThridInit; the init, logout and floating-window logout callbacks use it, so
	 * init must come before any of them fire.
	 */
	private OnThirdSdkListener onThirdSdkListener;
	/**
	 * User id from the latest SDK login result; reported as both ids on server-confirmed login and
	 * attached to submitted role info.
	 */
	private String loginUserIDString;
	/**
	 * Server id from the latest sdkRoleInfo call; doThirdPay sends it, so it stays null until role
	 * info has been reported once.
	 */
	private String serveridString;
	/**
	 * Order id of the most recent doThirdPay call; onPayResult reports success against it, so only
	 * one pending payment is tracked at a time.
	 */
	private String orderId;

	/**
	 * Turns off the debug and log flags and reads the channel from the app's com_game_channel
	 * metadata before any SDK call is made.
	 */
	private QYRequest(Context context) {
		super(context);
		mContext = context;
		Constants.getInstance().setDebug(false);
		Constants.getInstance().setLogFalg(false);
		Constants.channel = Utils.getMeTaData(context, "com_game_channel");
	}

	/**
	 * Wraps the login fields as a JSON string in Args and asks the server to verify them; the
	 * reply arrives later in loadData2.
	 */
	private void checkToken(String sUserID, String nickName, String logintime, String sign) {
		Args args = new Args();
		args.args = getJsonStr(sUserID, nickName, logintime, sign);
		checkTokenByServer(args);
	}

	/**
	 * Builds the callback that doThridInit registers with initSdk; it routes init, login, logout
	 * and pay results back to the framework listeners.
	 */
	private DkwSdkCallback getDkwSdkCallback() {
		return new DkwSdkCallback() {
			@Override
			public void onRealNameResult(RealNameInfo userInfo) {
				if (userInfo != null)
					LogUtil.log(userInfo.toString());
			}

			@Override
			public void onPayResult(String status, String msg) {
				LogUtil.log("status = " + status);
				LogUtil.log("message = " + msg);
				// Only status "1" counts as success; any other value, null included, is reported
				// as a failed payment with code -36.
				if ("1".equals(status)) {
					getTargetsdkListener().onPaySuccess(orderId);
				} else {
					getTargetsdkListener().onPayFail("支付失败", -36);
				}

			}

			@Override
			public void onLoginResult(UserInfo userInfo) {
				// A null result is ignored, so neither success nor failure is reported for it. The
				// id is stored before verification so that loadData2 can report it.
				if ( userInfo != null) {
					loginUserIDString = userInfo.getsUserId();
					LogUtil.log(userInfo.toString());
					checkToken(userInfo.getsUserId(), userInfo.getsNickName(), String.valueOf(userInfo.getLogintime()),
							userInfo.getSign());
				}
			}

			@Override
			public void onLogoutResult(boolean is_logout) {
				// Logout is reported only when the flag is true; a false flag produces no
				// callback, here and in the floating-window variant.
				if (is_logout) {
					onThirdSdkListener.onLogoutSuccess();
				}
			}

			@Override
			public void onInit(boolean isSuccess) {
				if (isSuccess) {
					onThirdSdkListener.onInitSucces();
				} else {
					onThirdSdkListener.onInitFail("初始化失败", 1);
				}

			}

			@Override
			public void onFloatWindowLogoutResult(boolean is_logout) {
				if (is_logout) {
					onThirdSdkListener.onLogoutSuccess();
				}
			}

			@Override
			public void onFail(int state, String msg) {
				// Failures and role-submit results are only logged and never forwarded to a
				// listener.
				LogUtil.log(msg);

			}

			@Override
			public void onSubmitRoleInfoResult(int type, String msg) {
				LogUtil.log(msg);

			}

		};
	}

	/**
	 * Double-checked lazy creation: the context passed on the first call is kept, and contexts
	 * from later calls are ignored.
	 */
	public static QYRequest getInstance(Context context) {

		LogUtil.log("==============getInstance1=============");
		if (instance == null) {
			LogUtil.log("==============getInstance2=============");
			synchronized (QYRequest.class) {
				if (instance == null) {
					LogUtil.log("==============getInstance3=============");
					instance = new QYRequest(context);
				}
			}
		}
		return instance;
	}

	@Override
	public void onResume(Activity mCtx) {
		DkwGameSdk.getInstance().onResume(mCtx);
		DkwGameSdk.getInstance().doShowFloatView(mCtx);
	}

	@Override
	public void onPause(Activity mCtx) {
		DkwGameSdk.getInstance().onPause(mCtx);
		DkwGameSdk.getInstance().doHideFloatView(mCtx);	
	}

	@Override
	public void onNewIntent(Activity mCtx,Intent intent) {
		DkwGameSdk.getInstance().onNewIntent(mCtx,intent);
		
	}

	@Override
	public void onStart(Activity activity) {
		DkwGameSdk.getInstance().onStart(activity);
	}

	@Override
	public boolean isexitbyExitView() {
		return true;
	}

	@Override
	public void doThridInit(OnThirdSdkListener listener) {
		onThirdSdkListener = listener;
		DkwGameSdk.getInstance().initSdk((Activity)mContext, getDkwSdkCallback());
	}

	@Override
	public void doThirdLogin(OnThirdSdkListener listener) {
		DkwGameSdk.getInstance().doLogin((Activity)mContext);
	}

	@Override
	public void doThirdPay(QYPayInfo payInfo, ChargeResult chargeResult, OnThirdSdkListener listener) {
		orderId = chargeResult.orderId;
		PayInfo info = new PayInfo();
		info.setAmount(payInfo.getMoney());
		info.setOrder(chargeResult.orderId);
		info.setRoleId(payInfo.getRoleId());
		info.setRoleName(payInfo.getRoleName());
		info.setServerId(serveridString);
		info.setDecStr(payInfo.getExStr());
		LogUtil.log(info.getAmount() + " " + info.getOrder() + " " + info.getRoleId() + " " + info.getRoleName() + " "
				+ info.getServerId() + " " + info.getDecStr());
		DkwGameSdk.getInstance().doPay((Activity)mContext, info);
	}

	@Override
	public void doThridLogout(OnThirdSdkListener listener) {
		DkwGameSdk.getInstance().doLogout();
	}

	@Override
	public void doThridExit(final OnThirdSdkListener listener) {
		DkwGameSdk.getInstance().doExit((Activity)mContext, new DkwExitCallback() {
			@Override
			public void onExitResult(boolean isSuccess) {
				if (isSuccess) {
					listener.onExitSuccess();
				}
			}
		});
	}

	@Override
	public void onStop(Activity activity) {
		DkwGameSdk.getInstance().onStop(activity);
	}

	@Override
	public void onReStart(Activity activity) {
		DkwGameSdk.getInstance().onRestart(activity);
	}

	@Override
	public void sdkDestroy() {
		DkwGameSdk.getInstance().onDestorySdk();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		DkwGameSdk.getInstance().onActivityResult(activity,requestCode, resultCode, data);

	}

	

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The base class handles the permission result first, then the SDK receives it along with
		// the stored context.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		DkwGameSdk.getInstance().onRequestPermissionsResult((Activity)mContext, requestCode, permissions, grantResults);
	}

	/**
	 * Serialises the four login fields; on a JSONException it returns an empty string, which
	 * checkToken still passes on to the server.
	 */
	private String getJsonStr(String sUserID, String nickName, String logintime, String sign) {
		JSONObject js = new JSONObject();
		try {
			js.put("sUserId", sUserID);
			js.put("nickName", nickName);
			js.put("logintime", logintime);
			js.put("sign", sign);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		return js.toString();
	}

	// 服务端校验登录信息后的回调
	@Override
	public void loadData2(int reqId, Response response) {
		// The waiting dialog is hidden before the result is handled.
		hideDialog();
		LogUtil.log("----------- TargetRequest callback -----------");
		LogUtil.log("response code:" + response.getCode() + " | msg:" + response.getMessage() + " | what:" + reqId);
		CallbackInfo infos = new CallbackInfo();
		LogUtil.log("args-->>" + ((LoginResponse) response).getData().getArgs().toString());
		// A response code of 15 is the only success value; the user id stored in onLoginResult
		// becomes both ids, and the floating view is shown once login is confirmed.
		if (response.getCode() == 15) {
			infos.userId = loginUserIDString;
			infos.platformUserId = loginUserIDString;
			LogUtil.log("check token back--->>>" + infos.userId + " | " + infos.platformUserId);
			getTargetsdkListener().onLoginSuccess(infos);
			DkwGameSdk.getInstance().doShowFloatView((Activity)mContext);
		} else {
			getTargetsdkListener().onLoginFail(response.getMessage(), response.getCode());
		}
	}

	@Override
	public void loadEmptyData2(int reqId, Response response) {
		// Empty replies only hide the dialog and log; no listener is notified.
		hideDialog();
		LogUtil.log("loadEmptyData response code:" + response.getCode() + " | msg:" + response.getMessage()
				+ " | what:" + reqId);
	}

	@Override
	public String getTargetPlatgormId() {
		return QYConstantce.PLATFORM_ID;
	}

	@Override
	public String getSDKVersionName() {
		return QYConstantce.SDK_VERSION;
	}

	// 用于上传游戏内角色等信息到服务器
	@Override
	public void sdkRoleInfo(RoleInfos roleinfo) {
		// Caches the server id for the next payment before the role data is submitted.
		super.sdkRoleInfo(roleinfo);
        serveridString = roleinfo.getServerId();   //服务器ID

		String infoType = "";
		// For example, type 0 gives createRole, 3 gives levelUp, and 1, 2 or any other value gives
		// setRole.
		if (roleinfo.getInfoType() == 0) {
			infoType = "createRole";
		} else if (roleinfo.getInfoType() == 3) {
			infoType = "levelUp";
		} else {
			infoType = "setRole";
		}

		RoleInfo info = new RoleInfo();
		info.setInfoType(infoType);//角色创建：createRole 角色升级：levelUp 其他：setRole
		info.setRoleId(roleinfo.getRoleId());//角色ID
		info.setRoleLevel(roleinfo.getRoleLevel());//角色等级
		info.setRoleName(roleinfo.getRoleName());//角色名称
		info.setServerId(roleinfo.getServerId());//服务器ID
		info.setServerName(roleinfo.getServerName());//服务器名称
		// Null if role info is sent before any login result has arrived.
		info.setsUserId(loginUserIDString);//登录成功时返回的用户id（值相同）

        Log.i("tag","InfoType = " + infoType);
        Log.i("tag","RoleId = " + roleinfo.getRoleId());
        Log.i("tag","RoleLevel = " + roleinfo.getRoleLevel());
        Log.i("tag","RoleName = " + roleinfo.getRoleName());
        Log.i("tag","ServerId = " + roleinfo.getServerId());
        Log.i("tag","ServerName = " + roleinfo.getServerName());
        Log.i("tag","UserId = " + loginUserIDString);

        DkwGameSdk.getInstance().doSubmitRoleInfo(info);
	}

	@Override
	public void saveChargeData(Boolean flag) {

	}

	@Override
	public void setcurrentmCtx(Activity mctx) {

	}

	/**
	 * Float visibility is handled in onResume, onPause and after a confirmed login, not in these
	 * hooks.
	 */
	@Override
	public void showFlaot(Activity mctx) {

	}

	@Override
	public void hideFlaot(Activity mctx) {

	}

	@Override
	public void sdkSwitchUser() {
		// Switching user is a plain SDK logout; the logout callback reports success only if the
		// SDK confirms it.
		DkwGameSdk.getInstance().doLogout();
	}
}
