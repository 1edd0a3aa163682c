/*
 * Robolectric tests that drive QYRequest as a game would and record each listener call as a string
 * in calls. Every test starts from a fresh QYRequest singleton and points com_game_server at a
 * local LoginCheckServer shared by all tests. Setup then builds an activity and runs doThridInit,
 * so the recorded calls begin with onInitSucces. The SDK's callback object is read from the
 * DkwGameSdk singleton by reflection, which lets tests fire SDK results directly. What reached the
 * SDK is checked through its ShadowLog entries.
 */
package com.obmebex.sdkall.sdk.request;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.*;
import android.widget.EditText;

import com.dkwsdk.dkw.sdk.DkwGameSdk;
import com.dkwsdk.dkw.sdk.callback.DkwSdkCallback;
import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.*;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.server.LoginCheckServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.*;
import java.util.*;

/** Each job as a game runs it; the listener keeps each callback. */
@RunWith(RobolectricTestRunner.class)
public class QYRequestTest {

	/**
	 * Static so one server, started once, outlives the per-test instances JUnit creates.
	 */
	static HttpServer server;
	final List<String> calls = new ArrayList<>();
	/**
	 * Dynamic proxy that turns each call into the method name followed by its arguments;
	 * onLoginSuccess with userId p1 and platformUserId p1 becomes "onLoginSuccess p1 p1".
	 */
	final OnThirdSdkListener listener = (OnThirdSdkListener) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {OnThirdSdkListener.class}, (proxy, method, args) -> {
				String call = method.getName();
				// The proxy passes null args for methods without parameters, hence the empty
				// array.
				for (Object arg : args == null ? new Object[0] : args) {
					call += " " + (arg instanceof CallbackInfo
							? ((CallbackInfo) arg).userId + " " + ((CallbackInfo) arg).platformUserId : arg);
				}
				calls.add(call);
				// Every listener method returns void, so null is the only result needed.
				return null;
			});
	Activity activity;
	QYRequest request;
	DkwSdkCallback sdk;

	@Before
	public void setUp() throws Exception {
		// Clears the QYRequest singleton so getInstance builds a new one, and state such as the
		// last server id or the logged-in user does not carry into the next test.
		field(QYRequest.class, "instance").set(null, null);
		if (server == null) {
			server = LoginCheckServer.start(0);
		}
		Bundle metaData = new Bundle();
		metaData.putString("com_game_channel", "demo");
		// Port 0 let the server pick a free port, so the URL uses the port it actually bound.
		metaData.putString("com_game_server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		// Set before getInstance, so the channel is present when the request is created.
		RuntimeEnvironment.getApplication().getApplicationInfo().metaData = metaData;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		request = QYRequest.getInstance(activity);
		request.setTargetsdkListener(listener);
		request.doThridInit(listener);
		// Reads the private callback that the SDK stored in initSdk, so this must come after
		// doThridInit.
		sdk = (DkwSdkCallback) field(DkwGameSdk.class, "callback").get(DkwGameSdk.getInstance());
	}

	/**
	 * Opens a private field for reflection; for static fields null serves as the target.
	 */
	static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Types the account into the SDK's dialog and waits for the login check. */
	void login(String account) throws InterruptedException {
		request.doThirdLogin(listener);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(account);
		// Clicking OK fires the SDK's onLoginResult, which starts the server check on a background
		// thread.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Polls up to 500 times, 10 ms apart (about 5 s), until the check's progress dialog is
		// dismissed; the loop ends either way, so a slow server shows up as a failed assertion
		// instead of a hang.
		for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			// The handler's result runs only when the main looper is idled here.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	void roleInfo(int infoType) {
		request.sdkRoleInfo(new RoleInfos(infoType, "r1", "1", "hero", "s1", "one"));
	}

	void pay() {
		ChargeResult charge = new ChargeResult();
		charge.orderId = "o1";
		// Money 6 and order o1 appear as "doPay 6 o1 r1 hero s1 gems" in the SDK log.
		request.doThirdPay(new QYPayInfo(6, "r1", "hero", "gems"), charge, listener);
	}

	List<String> sdkLog() {
		// Messages the SDK logged, in order; Stream.toList needs Java 16 or later.
		return ShadowLog.getLogsForTag(DkwGameSdk.TAG).stream().map(item -> item.msg).toList();
	}

	@Test
	public void createReadsTheChannelOnceAndGivesTheChannelFacts() {
		assertEquals("demo", Constants.channel);
		// Another activity gets the same object back, so the channel is read only on first
		// creation.
		assertSame(request, QYRequest.getInstance(new Activity()));
		assertEquals("500028", request.getTargetPlatgormId());
		assertEquals("1.0.0", request.getSDKVersionName());
		assertTrue(request.isexitbyExitView());
	}

	@Test
	public void initAndExitReportSuccess() {
		request.doThridExit(listener);
		assertEquals(asList("onInitSucces", "onExitSuccess"), calls);
	}

	@Test
	public void loginReportsTheCheckedUserOrTheRefusal() throws Exception {
		login("p1");
		// An empty account gives an empty sUserId, so the server answers code 16 with its message
		// and the adapter reports onLoginFail.
		login("");
		// A null user adds no entry to calls.
		sdk.onLoginResult(null);
		assertEquals(asList("onInitSucces", "onLoginSuccess p1 p1", "onLoginFail sUserId and sign are required 16"),
				calls);
		// Only the successful login shows the float view.
		assertEquals(asList("doShowFloatView"), sdkLog());
	}

	@Test
	public void payCarriesTheLastServerIdAndReportsUnpaidOrPaid() {
		// roleInfo(1) supplies the server id s1 that the payment then carries.
		roleInfo(1);
		pay();
		// The stub's own answer "0" produced onPayFail -36; firing status "1" directly is reported
		// as paid, with order o1.
		sdk.onPayResult("1", "paid");
		assertTrue(sdkLog().contains("doPay 6 o1 r1 hero s1 gems"));
		assertEquals(asList("onInitSucces", "onPayFail 支付失败 -36", "onPaySuccess o1"), calls);
	}

	@Test
	public void roleInfoMapsItsTypeAndCarriesTheLoginUser() throws Exception {
		login("p1");
		// Types 0, 3 and 2 map to createRole, levelUp and setRole, and each carries the logged-in
		// user p1 as its last field.
		roleInfo(0);
		roleInfo(3);
		roleInfo(2);
		assertEquals(asList("doShowFloatView", "doSubmitRoleInfo createRole r1 1 hero s1 one p1",
				"doSubmitRoleInfo levelUp r1 1 hero s1 one p1", "doSubmitRoleInfo setRole r1 1 hero s1 one p1"),
				sdkLog());
	}

	@Test
	public void logoutSwitchUserAndFloatViewReportLogout() {
		request.doThridLogout(listener);
		request.sdkSwitchUser();
		// A false logout result is still reported as logout, and so is the float window's logout.
		sdk.onLogoutResult(false);
		sdk.onFloatWindowLogoutResult(true);
		assertEquals(asList("onInitSucces", "onLogoutSuccess", "onLogoutSuccess", "onLogoutSuccess"), calls);
	}

	@Test
	public void lifecycleReachesTheSdkAndMovesTheFloatView() {
		request.onStart(activity);
		request.onResume(activity);
		request.onPause(activity);
		request.onStop(activity);
		request.onReStart(activity);
		request.onNewIntent(activity, null);
		request.onActivityResult(activity, 1, 0, null);
		request.onRequestPermissionsResult(1, null, null);
		request.sdkDestroy();
		// onResume shows the float view after the SDK's own call and onPause hides it; the other
		// lifecycle calls only reach the SDK.
		assertEquals(asList("onStart", "onResume", "doShowFloatView", "onPause", "doHideFloatView", "onStop",
				"onRestart", "onNewIntent", "onActivityResult", "onRequestPermissionsResult", "onDestorySdk"), sdkLog());
	}
}
