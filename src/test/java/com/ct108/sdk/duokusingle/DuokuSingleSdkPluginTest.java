/*
 * Robolectric tests that drive DuokuSingleSdkPlugin and DuokuSingleSdkPluginActivity through their
 * host-facing methods and check two kinds of output. The first is the lines that GamePayCallback
 * lambdas add to results, prefixed "tcy" for the listener set on TcyListenerWrapper and "cb" for a
 * callback handed to a pay call. The second is the messages logged under the DKPlatform and
 * Ct108UserSdk tags, read back through ShadowLog. setUp resets the static state the plug-in reads,
 * so a test does not inherit another test's login flag, replies, aggregation flags or pending pay
 * callback. Pay tests must call runPay, because Robolectric only records the activity the plug-in
 * starts.
 */
package com.ct108.sdk.duokusingle;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ct108.plugin.ConfigInfo;
import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.callback.GamePayCallback;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.channelutils.GameAggregationUtils;
import com.ct108.sdk.core.ChannelConfigHelper;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.profile.ProfileManager;
import com.duoku.platform.single.DKPlatform;
import com.tcy365.m.ctthread.TaskBase;
import com.tcy365.m.ctthread.ThreadManager;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DuokuSingleSdkPluginTest {
    /**
     * Init reply that leads InitInActivity on to bdgameInit; a function_code of 5002 does not, as
     * initStartsNoAdsOnOtherReplyOrWithAggregation shows.
     */
    private static final String INIT_OK = "{\"function_code\":5001}";
    /**
     * Pay reply that the pay activity reports as status 2 支付失败, while 3012 gives status 4 支付取消.
     */
    private static final String UNPAID = "{\"function_status_code\":3011}";
    /**
     * Pay reply that gives status 1 支付成功.
     */
    private static final String PAID = "{\"function_status_code\":3010}";
    /**
     * Channel order whose four fields reappear as propsId, price, title and userData in the
     * invokePayCenterActivity log.
     */
    private static final String ORDER = "{\"res_client_props_id\":\"p1\",\"res_client_price\":\"6\","
            + "\"res_client_title\":\"gold\",\"res_client_user_data\":\"u1\"}";
    /**
     * First DKPlatform message expected from InitInActivity; the activity hook's onCreate logs
     * landscape=false instead, under the same default qualifiers.
     */
    private static final String INIT = "init landscape=true mode=SDK_PAY";

    /**
     * JUnit builds a new test object for each test, so each test gets a fresh plug-in and an empty
     * results list.
     */
    private final DuokuSingleSdkPlugin plugin = new DuokuSingleSdkPlugin();
    private final List<String> results = new ArrayList<>();
    /**
     * Current top activity; top() replaces it and runPay reads the intents it started.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // Empty qualifiers give Robolectric's default configuration, under which pay runs
        // PayActivityV.
        top("");
        // Sets aggregation off and not in an aggregation game, and names the plain Activity class
        // as the game activity, so the activity built by top() counts as the game activity.
        GameAggregationUtils.set(false, false, Activity.class.getName());
        // Each test starts with a successful init reply and an unpaid pay reply.
        DKPlatform.getInstance().setReplies(INIT_OK, UNPAID);
        IdentityManager.getInstance().getUserIdentity().setLogined(false);
        // Drops any pay callback an earlier test left on the shared BdGamePayCallback.
        BdGamePayCallback.getInstance().setGamePayCallback(null);
        // TcyPlugin.onChannelPayed forwards to this listener, so host-level pay results appear as
        // "tcy" lines.
        TcyListenerWrapper.getInstance().setListener(record("tcy"));
    }

    private void top(String qualifiers) {
        // Qualifiers must be set before the activity is built, or it keeps the old orientation.
        RuntimeEnvironment.setQualifiers(qualifiers);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // PayPointCenter.init reads its asset through this context, so the context must be set
        // before the pay-point table is first loaded.
        CT108SDKManager.getInstance().setTopContext(activity);
    }

    private GamePayCallback record(final String who) {
        // Records "who status msg" and ignores nvps, for example "cb 1 支付成功".
        return (status, msg, nvps) -> results.add(who + " " + status + " " + msg);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static JSONObject payParams(String order) throws Exception {
        // Wraps the order string as PayInfo.OrderInfo, the shape that startChannelPay parses.
        return new JSONObject().put("PayInfo", new JSONObject().put("OrderInfo", order));
    }

    /** Runs the pay activity that the plug-in started, as Android would. */
    private String runPay() throws Exception {
        // Pops the intent the plug-in started; when none was started it is null and the next line
        // throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity pay = Robolectric.buildActivity(cls, intent).setup().get();
        // Gives, for example, "PayActivityH finished" when the pay activity finished itself during
        // setup.
        return cls.getSimpleName() + (pay.isFinishing() ? " finished" : "");
    }

    private String productId(String... keyValues) {
        Hashtable<String, String> params = new Hashtable<>();
        // Arguments come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // startPay gets no order callback, so only the Product_Id it writes into params matters
        // here.
        plugin.startPay(params, null);
        // Null when startPay left Product_Id unset because no pay point matched.
        return params.get("Product_Id");
    }

    @Test
    public void initStartsSdkAndAdsAndReadsPayPointsInBackground() throws Exception {
        // Clears the PayPointCenter singleton by reflection, so the assertNotNull below proves
        // that this init created it and not an earlier test.
        Field table = PayPointCenter.class.getDeclaredField("payPointCenter");
        table.setAccessible(true);
        table.set(null, null);
        plugin.InitInActivity(activity, new ConfigInfo("app1"));
        final CountDownLatch done = new CountDownLatch(1);
        // The test takes the run of this task, queued after InitInActivity, as the sign that the
        // background pay-point load has finished.
        ThreadManager.getInstance().addTask(new TaskBase() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull(table.get(null));
        assertEquals(asList(INIT, "bdgameInit"), logs("DKPlatform"));
    }

    @Test
    public void initStartsNoAdsOnOtherReplyOrWithAggregation() {
        // A reply other than 5001 gives no bdgameInit, and with aggregation open even 5001 gives
        // none, so only two INIT lines are logged.
        DKPlatform.getInstance().setReplies("{\"function_code\":5002}", UNPAID);
        plugin.InitInActivity(activity, new ConfigInfo("app1"));
        DKPlatform.getInstance().setReplies(INIT_OK, UNPAID);
        GameAggregationUtils.set(true, false, null);
        plugin.InitInActivity(activity, new ConfigInfo("app1"));
        assertEquals(asList(INIT, INIT), logs("DKPlatform"));
    }

    @Test
    public void accountActionsReachUserSdk() {
        plugin.login();
        plugin.accountSwitch();
        plugin.enterPlatform();
        plugin.modifyName();
        plugin.modifyPassword();
        plugin.bindunbindPhone();
        plugin.unbindPhone();
        plugin.modifySex();
        plugin.openMobileLogin();
        plugin.modifyMobileLogin();
        plugin.verifybindLogin();
        // Each account action yields exactly one Ct108UserSdk message, in call order: login gives
        // AutoLogin and accountSwitch gives ShowLoginDialog.
        assertEquals(asList("AutoLogin", "ShowLoginDialog", "ShowUserCenter", "ShowModifyNameDialog",
                "ShowModifyPasswordDialog", "ShowBindUnbindPhoneDialog", "ShowUnbindPhoneDialog", "ShowModifySexDialog",
                "ShowOpenMobileLoginDialog", "ShowModifyMobileLoginDialog", "ShowVerifyHadBindDialog"), logs("Ct108UserSdk"));
        // Expected to be true after these calls, although setUp cleared the login flag.
        assertTrue(plugin.isLogined());
    }

    @Test
    public void queriesReturnHostState() {
        ProfileManager.getInstance().getUserProfile().setUserId(42);
        UserDataCenter.getInstance().setUserName("ann");
        ChannelConfigHelper.getInstance().setMusicEnabled(2);
        // Both getUserId and getSessionID return the profile's user id as a string, and a music
        // setting of 2 reads as enabled.
        assertEquals(asList("42", "42", "ann", "false", "true"), asList(plugin.getUserId(), plugin.getSessionID(),
                plugin.getUserName(), "" + plugin.isLogined(), "" + plugin.isMusicEnabled()));
        // A music setting of 0 reads as disabled.
        ChannelConfigHelper.getInstance().setMusicEnabled(0);
        assertEquals(false, plugin.isMusicEnabled());
    }

    @Test
    public void channelPayInLandscapeReachesCallbackOnce() throws Exception {
        // Landscape qualifiers make the plug-in start PayActivityH rather than PayActivityV.
        top("+land");
        DKPlatform.getInstance().setReplies(INIT_OK, PAID);
        plugin.startChannelPay(payParams(ORDER), record("cb"));
        assertEquals("PayActivityH finished", runPay());
        // A result arriving after the pay activity has finished reaches the tcy listener and not
        // cb, so cb is told only once.
        BdGamePayCallback.getInstance().OnActionResult(2, "later", null);
        assertEquals(asList("cb 1 支付成功", "tcy 2 later"), results);
        assertEquals("invokePayCenterActivity propsId=p1 price=6 title=gold userData=u1 thirdPay=qpfangshua",
                logs("DKPlatform").get(0));
    }

    @Test
    public void payRepliesOtherThanSuccessMapToCancelOrFailure() throws Exception {
        // A reply of 3012 gives cancel code 4, while 3011 and a non-JSON reply give failure code
        // 2; each round starts and finishes its own PayActivityV.
        for (String reply : asList("{\"function_status_code\":3012}", UNPAID, "not json")) {
            DKPlatform.getInstance().setReplies(INIT_OK, reply);
            plugin.startChannelPay(payParams(ORDER), record("cb"));
            assertEquals("PayActivityV finished", runPay());
        }
        assertEquals(asList("cb 4 支付取消", "cb 2 支付失败", "cb 2 支付失败"), results);
    }

    @Test
    public void channelPayRejectsBadOrEmptyOrders() throws Exception {
        // An object with no PayInfo gives 订单参数解析失败 and an empty order gives 订单参数缺少; with a null
        // callback the same result goes to the tcy listener. No pay activity starts in any of
        // these cases.
        plugin.startChannelPay(new JSONObject(), record("cb"));
        plugin.startChannelPay(new JSONObject(), null);
        plugin.startChannelPay(payParams("{}"), record("cb"));
        plugin.startChannelPay(payParams("{}"), null);
        assertEquals(asList("cb 2 订单参数解析失败", "tcy 2 订单参数解析失败", "cb 2 订单参数缺少", "tcy 2 订单参数缺少"), results);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storePaySetsProductIdAndReportsToTcyPlugin() throws Exception {
        DKPlatform.getInstance().setReplies(INIT_OK, PAID);
        Hashtable<String, String> params = new Hashtable<>();
        params.put("Product_Price", "6");
        // The order callback sees the chosen product id. With Exchange_Id defaulting to 1 and no
        // through_data, price 6 picks com.uc108.bd1.p6b.
        plugin.startPay(params, order -> results.add("order " + order.get("res_client_props_id")));
        assertEquals("PayActivityV finished", runPay());
        // startPay has no GamePayCallback, so the success goes to the tcy listener.
        assertEquals(asList("order com.uc108.bd1.p6b", "tcy 1 支付成功"), results);
    }

    @Test
    public void payPointMatchingRules() {
        // Price 6 with a pass-through ExchangeId of 101 narrows the match to p6a, Exchange_Id 2
        // picks p6c, and price 7 matches nothing.
        assertEquals("com.uc108.bd1.p6a", productId("Product_Price", "6", "through_data", "{\"ExchangeId\":\"101\"}"));
        assertEquals("com.uc108.bd1.p6c", productId("Product_Price", "6", "Exchange_Id", "2"));
        assertNull(productId("Product_Price", "7"));
        // With aggregation open only price counts, so through_data is ignored and the last entry
        // priced 6, p6c, wins.
        GameAggregationUtils.set(true, false, null);
        assertEquals("com.uc108.bd1.p6c", productId("Product_Price", "6", "through_data", "{\"ExchangeId\":\"101\"}"));
    }

    @Test
    public void payParamsCarryAppIdChannelsAndPayPoint() throws Exception {
        plugin.InitInActivity(activity, new ConfigInfo("app9"));
        // These are set after InitInActivity yet still appear below, so getPayParms reads them at
        // call time.
        CT108SDKManager.getInstance().getAppInfo().setCooperateWayId(3);
        CtChannelInfoSDK.getInstance().setChannels("pay7", "ch8");
        // The whole string is compared, so this relies on JSONObject keeping insertion order;
        // StoreProductId is the price-only match for 30.
        assertEquals("{\"OpenId\":\"\",\"PartnerAppId\":\"app9\",\"UserType\":\"0\",\"CooperateWayId\":3,"
                + "\"ClientChannelId\":\"pay7\",\"PublishChannel\":\"ch8\",\"StoreProductId\":\"com.uc108.bd1.p30\"}",
                plugin.getPayParms(30).toString());
        // With no entry priced 7, StoreProductId is empty rather than absent.
        assertEquals("", plugin.getPayParms(7).getString("StoreProductId"));
    }

    @Test
    public void exitTellsCallbackHalfASecondAfterSdkExit() {
        // bdgameExit is logged at once, and the callback runs 500 ms later on the main looper, so
        // it has not run at 499 ms.
        plugin.waitingForExit(() -> results.add("exit"));
        assertEquals(asList("bdgameExit"), logs("DKPlatform"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(results.isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(asList("exit"), results);
    }

    @Test
    public void exitInAggregationGameSignalsCodeSevenOnly() {
        // In an aggregation game the SDK exit is skipped and the tcy listener gets code 7 with a
        // null message; the exit callback does not run within a second.
        GameAggregationUtils.set(false, true, null);
        plugin.waitingForExit(() -> results.add("exit"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(asList("tcy 7 null"), results);
        assertTrue(logs("DKPlatform").isEmpty());
    }

    @Test
    public void activityHooksOnGameActivity() {
        DuokuSingleSdkPluginActivity hooks = new DuokuSingleSdkPluginActivity(activity);
        hooks.onCreate();
        // onCreate logs nothing at once; init and bdgameInit come after 500 ms on the main looper.
        assertTrue(logs("DKPlatform").isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        hooks.onResume();
        hooks.onPause();
        hooks.onDestroy();
        // On the game activity the hooks also resume and pause statistics, and onDestroy logs
        // stopSuspenstionService.
        assertEquals(asList("init landscape=false mode=SDK_PAY", "bdgameInit", "resumeBaiduMobileStatistic",
                "pauseBaiduMobileStatistic", "stopSuspenstionService"), logs("DKPlatform"));
    }

    @Test
    public void activityHooksOnOtherActivityOnlyKeepStatistics() {
        // Naming another class as the game activity leaves this activity out, so even after a
        // second only the statistics calls are logged, with no init and nothing on destroy.
        GameAggregationUtils.set(false, false, "com.example.GameActivity");
        DuokuSingleSdkPluginActivity hooks = new DuokuSingleSdkPluginActivity(activity);
        hooks.onCreate();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        hooks.onResume();
        hooks.onPause();
        hooks.onDestroy();
        assertEquals(asList("resumeBaiduMobileStatistic", "pauseBaiduMobileStatistic"), logs("DKPlatform"));
    }
}
