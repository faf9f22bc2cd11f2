/*
 * Runs one whole host session for manual inspection. It sets host state from system properties
 * with defaults, initialises the plug-in and its activity hooks, and waits for background work. It
 * then starts a channel pay with an order, runs the pay activity if one was started, and prints
 * getPayParms for the order's price before exiting and destroying. Output goes to standard output
 * from both println and the plug-in's logs. It asserts nothing, so it fails only when an exception
 * escapes.
 */
package com.ct108.sdk.duokusingle;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ct108.plugin.ConfigInfo;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.channelutils.GameAggregationUtils;
import com.ct108.sdk.core.ChannelConfigHelper;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.profile.ProfileManager;
import com.tcy365.m.ctthread.TaskBase;
import com.tcy365.m.ctthread.ThreadManager;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The example host: does the plug-in host's part under Robolectric, the Android host. Started by
 * mvn -q test -Dtest=ExampleHost [-Dorientation=land|port] [-Dorder='{"res_client_props_id":...}']
 * [-DappId=... -DcooperateWayId=... -DpayChannel=... -Dchannel=... -DuserId=... -DuserName=...
 * -Dlogined=... -Dmusic=...]
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    /**
     * Default order: price 6 with props id com.uc108.bd1.p6a.
     */
    private static final String ORDER = "{\"res_client_props_id\":\"com.uc108.bd1.p6a\",\"res_client_price\":\"6\","
            + "\"res_client_title\":\"60 gold\",\"res_client_user_data\":\"order-1\"}";

    /**
     * Gives the system property of that name, or the default when it is unset.
     */
    private static String arg(String name, String value) {
        return System.getProperty(name, value);
    }

    @Test
    public void run() throws Exception {
        // Sends Robolectric's Log output to standard output, so the plug-in's messages appear
        // among the prints.
        ShadowLog.stream = System.out;
        // Takes land or port, set before the activity is built so the activity takes that
        // orientation.
        RuntimeEnvironment.setQualifiers("+" + arg("orientation", "land"));
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        CT108SDKManager.getInstance().setTopContext(game);
        // A non-numeric cooperateWayId, userId or music value throws NumberFormatException and
        // ends the run.
        CT108SDKManager.getInstance().getAppInfo().setCooperateWayId(Integer.parseInt(arg("cooperateWayId", "1")));
        CtChannelInfoSDK.getInstance().setChannels(arg("payChannel", "9001"), arg("channel", "bd1"));
        ProfileManager.getInstance().getUserProfile().setUserId(Integer.parseInt(arg("userId", "10001")));
        UserDataCenter.getInstance().setUserName(arg("userName", "player"));
        IdentityManager.getInstance().getUserIdentity().setLogined(Boolean.parseBoolean(arg("logined", "true")));
        ChannelConfigHelper.getInstance().setMusicEnabled(Integer.parseInt(arg("music", "1")));
        // Names this activity's class as the game activity, so the hooks run SDK init rather than
        // only the statistics calls.
        GameAggregationUtils.set(false, false, game.getClass().getName());

        DuokuSingleSdkPlugin plugin = new DuokuSingleSdkPlugin();
        DuokuSingleSdkPluginActivity hooks = new DuokuSingleSdkPluginActivity(game);
        plugin.InitInActivity(game, new ConfigInfo(arg("appId", "demo-app")));
        hooks.onCreate();
        hooks.onResume();
        hooks.onPause();
        // onCreate schedules init 500 ms ahead on the main looper, so this idle lets it run; here
        // that happens after onResume and onPause.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        final CountDownLatch background = new CountDownLatch(1);
        ThreadManager.getInstance().addTask(new TaskBase() {
            @Override
            public void run() {
                background.countDown();
            }
        });
        // The await result is ignored, so after 10 seconds the run goes on regardless.
        background.await(10, TimeUnit.SECONDS);

        String order = arg("order", ORDER);
        System.out.println("order: " + order);
        plugin.startChannelPay(new JSONObject().put("PayInfo", new JSONObject().put("OrderInfo", order)),
                (status, msg, nvps) -> System.out.println("pay callback: status " + status + " " + msg));
        // Null when startChannelPay rejected the order, for example one lacking the needed fields.
        Intent payIntent = shadowOf(game).getNextStartedActivity();
        if (payIntent != null) {
            System.out.println("pay activity: " + payIntent.getComponent().getClassName());
            // Setting up the pay activity runs the pay and tells the callback.
            Robolectric.buildActivity(Class.forName(payIntent.getComponent().getClassName()).asSubclass(Activity.class), payIntent).setup();
        }

        int price = 0;
        try {
            // optInt gives 0 for a missing or non-numeric price and parses the string "6" to 6;
            // only a non-JSON order reaches the catch, which leaves price at 0.
            price = new JSONObject(order).optInt("res_client_price");
        } catch (JSONException e) {
            System.out.println("order has no price: " + e.getMessage());
        }
        System.out.println("getPayParms(" + price + "): " + plugin.getPayParms(price));
        plugin.waitingForExit(() -> System.out.println("exit callback told"));
        // Lets the 500 ms exit delay pass, so the exit callback prints before onDestroy.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        hooks.onDestroy();
    }
}
