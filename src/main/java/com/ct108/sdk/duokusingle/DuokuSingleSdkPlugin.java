/*
 * Implements the plugin protocol for a single-player channel built on DKPlatform. InitInActivity
 * starts DKPlatform on the UI thread and loads the pay-point table on a worker task. Account
 * features delegate to Ct108UserSdk and the profile and identity managers. Channel payment parses
 * the order from a JSON payload, parks the caller's callback in BdGamePayCallback, and launches
 * PayActivityH or PayActivityV with the order fields as extras. The appid captured in
 * InitInActivity is read later by getPayParms, so InitInActivity must run first.
 */
package com.ct108.sdk.duokusingle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ct108.plugin.ConfigInfo;
import com.ct108.plugin.PluginProtocol;
import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.TcyPlugin;
import com.ct108.plugin.callback.GamePayCallback;
import com.ct108.plugin.callback.LogoutCallback;
import com.ct108.plugin.callback.OrderCreateCallback;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.channelutils.CommonUtils;
import com.ct108.sdk.channelutils.ExitCallback;
import com.ct108.sdk.channelutils.GameAggregationUtils;
import com.ct108.sdk.channelutils.JsonUtil;
import com.ct108.sdk.core.ChannelConfigHelper;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.usercenter.Ct108UserSdk;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.tcy365.m.ctthread.TaskBase;
import com.tcy365.m.ctthread.ThreadManager;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class DuokuSingleSdkPlugin extends PluginProtocol {
    private static final String SDK_VERSION = "3.1.4";
    /**
     * Static and null until InitInActivity stores the configured app id.
     */
    private static String appid;

    @Override // com.ct108.plugin.PluginProtocol
    public void InitInApplication(Context context) {
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void InitInStartActivity(Activity context, ConfigInfo config) {
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void InitInActivity(Context context, ConfigInfo config) {
        // The cast below requires the context to be an Activity; any other Context throws
        // ClassCastException.
        appid = config.getAppId();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                initSDK();
            }
        });
        // Calling getInstance here makes the asset parse in PayPointCenter's constructor run on a
        // ThreadManager task, instead of waiting for the first pay lookup.
        ThreadManager.getInstance().addTask(new TaskBase() {
            @Override // com.tcy365.m.ctthread.TaskBase
            public void run() {
                PayPointCenter.getInstance();
            }
        });
    }

    /**
     * Starts DKPlatform in pay mode against the top context, which is cast to Activity. Ads are
     * initialized only when the init response has function_code 5001 and game aggregation is off.
     * A malformed response is printed and otherwise ignored.
     */
    private void initSDK() {
        IDKSDKCallBack initCallBack = new IDKSDKCallBack() {
            @Override // com.duoku.platform.single.callback.IDKSDKCallBack
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int resultCode = jsonObject.getInt("function_code");
                    if (resultCode == 5001 && !GameAggregationUtils.isOpenGameAggregation()) {
                        initAds();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        DKPlatform.getInstance().init((Activity) CT108SDKManager.getInstance().getTopContext(), true, DKPlatformSettings.SdkMode.SDK_PAY, initCallBack);
    }

    @Override // com.ct108.plugin.PluginProtocol
    public String getUserId() {
        // Concatenating with an empty string turns the numeric user id into text; getSessionID
        // returns the same value.
        return "" + ProfileManager.getInstance().getUserProfile().getUserId();
    }

    @Override // com.ct108.plugin.PluginProtocol
    public String getUserName() {
        return UserDataCenter.getInstance().getUserName();
    }

    @Override // com.ct108.plugin.PluginProtocol
    public boolean isLogined() {
        return IdentityManager.getInstance().getUserIdentity().isLogined();
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void login() {
        Ct108UserSdk.AutoLogin();
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void accountSwitch() {
        Ct108UserSdk.ShowLoginDialog();
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void logout() {
    }

    @Override // com.ct108.plugin.PluginProtocol
    public String getSessionID() {
        return "" + ProfileManager.getInstance().getUserProfile().getUserId();
    }

    @Override // com.ct108.plugin.PluginProtocol
    public boolean isMusicEnabled() {
        // The helper returns an int, and any nonzero value counts as enabled.
        return ChannelConfigHelper.getInstance().isMusicEnabled() != 0;
    }

    /**
     * Picks the landscape or portrait pay activity from the top context's orientation and copies
     * the four res_client_* fields into extras. A missing key becomes a null extra, which
     * PayActivity passes on to GamePropsInfo.
     */
    @Override // com.ct108.plugin.PluginProtocol
    public void OnPayOrder(Hashtable<String, String> orderNvps) {
        Context context = CT108SDKManager.getInstance().getTopContext();
        Class<?> activityClass = CommonUtils.isLandscape(context) ? PayActivityH.class : PayActivityV.class;
        Intent payIntent = new Intent(context, activityClass);
        payIntent.putExtra("res_client_props_id", orderNvps.get("res_client_props_id"));
        payIntent.putExtra("res_client_price", orderNvps.get("res_client_price"));
        payIntent.putExtra("res_client_title", orderNvps.get("res_client_title"));
        payIntent.putExtra("res_client_user_data", orderNvps.get("res_client_user_data"));
        context.startActivity(payIntent);
    }

    /**
     * Expects PayInfo.OrderInfo to hold a JSON string. If PayInfo is absent, optJSONObject returns
     * null and the next line throws NullPointerException. If OrderInfo is absent, optString gives
     * "" and new JSONObject("") throws. Both exceptions land in the catch block and are reported
     * as status 2.
     */
    @Override // com.ct108.plugin.PluginProtocol
    public void startChannelPay(JSONObject payParams, GamePayCallback gamePayCallback) {
        Hashtable<String, String> orderNvps;
        try {
            JSONObject payInfo = payParams.optJSONObject("PayInfo");
            String orderStr = payInfo.optString("OrderInfo");
            orderNvps = JsonUtil.converToHashTable(new JSONObject(orderStr));
        } catch (Exception e) {
            if (gamePayCallback != null) {
                gamePayCallback.OnActionResult(2, "订单参数解析失败", null);
                return;
            } else {
                TcyPlugin.getInstance().onChannelPayed(2, "订单参数解析失败", null);
                return;
            }
        }
        // An order that parses to an empty object, such as "{}", is reported separately, also with
        // status 2.
        if (orderNvps.isEmpty()) {
            if (gamePayCallback != null) {
                gamePayCallback.OnActionResult(2, "订单参数缺少", null);
                return;
            } else {
                TcyPlugin.getInstance().onChannelPayed(2, "订单参数缺少", null);
                return;
            }
        }
        // Registering before the activity starts lets PayActivity's result reach this caller. A
        // null callback clears any earlier one, so the result then goes to TcyPlugin.
        BdGamePayCallback.getInstance().setGamePayCallback(gamePayCallback);
        OnPayOrder(orderNvps);
    }

    /**
     * Only a nonempty product id from PayPointCenter overwrites Product_Id; otherwise the caller's
     * value, if any, is kept.
     */
    @Override // com.ct108.plugin.PluginProtocol
    public void startPay(Hashtable<String, String> payParams, OrderCreateCallback callback) {
        String productId = PayPointCenter.getInstance().getPayPoint(payParams);
        if (!TextUtils.isEmpty(productId)) {
            payParams.put("Product_Id", productId);
        }
        super.startPay(payParams, callback);
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void enterPlatform() {
        Ct108UserSdk.ShowUserCenter();
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void modifyName() {
        Ct108UserSdk.ShowModifyNameDialog();
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void modifyPassword() {
        Ct108UserSdk.ShowModifyPasswordDialog();
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void bindunbindPhone() {
        Ct108UserSdk.ShowBindUnbindPhoneDialog();
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void unbindPhone() {
        Ct108UserSdk.ShowUnbindPhoneDialog();
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void modifySex() {
        Ct108UserSdk.ShowModifySexDialog();
    }

    /**
     * Inside an aggregation game, exit is signalled through TcyListenerWrapper with code 7 and
     * DKPlatform is not involved. Otherwise DKPlatform's exit flow runs, and any response it gives
     * triggers ExitCallback.exit with 500.
     */
    @Override // com.ct108.plugin.PluginProtocol
    public void waitingForExit(final LogoutCallback callback) {
        if (GameAggregationUtils.isInAggregationGame()) {
            TcyListenerWrapper.getInstance().onCallback(7, null, null);
            return;
        }
        Activity currentActivity = (Activity) CT108SDKManager.getInstance().getTopContext();
        DKPlatform.getInstance().bdgameExit(currentActivity, new IDKSDKCallBack() {
            @Override // com.duoku.platform.single.callback.IDKSDKCallBack
            public void onResponse(String json) {
                ExitCallback.exit(callback, 500);
            }
        });
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void antiAddictionQuery(PluginProtocol.AntiQueryCallback callback) {
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void realNameRegister(PluginProtocol.RealNameRegisterCallback callback) {
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void openMobileLogin() {
        Ct108UserSdk.ShowOpenMobileLoginDialog();
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void modifyMobileLogin() {
        Ct108UserSdk.ShowModifyMobileLoginDialog();
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void verifybindLogin() {
        Ct108UserSdk.ShowVerifyHadBindDialog();
    }

    /**
     * Builds the H5 pay request fields. StoreProductId is the last productid whose price equals
     * price, or "". A JSONException stops filling at that key, and the partly filled object is
     * still returned.
     */
    @Override // com.ct108.plugin.PluginProtocol
    public JSONObject getPayParms(int price) {
        JSONObject params = new JSONObject();
        try {
            params.put("OpenId", "");
            // If InitInActivity has not run, appid is null and org.json removes the key instead of
            // storing a null.
            params.put("PartnerAppId", appid);
            params.put("UserType", "0");
            params.put("CooperateWayId", CT108SDKManager.getInstance().getAppInfo().getCooperateWayId());
            params.put("ClientChannelId", CtChannelInfoSDK.getInstance().getTcyPayChannel());
            params.put("PublishChannel", CtChannelInfoSDK.getInstance().getTcyChannel());
            params.put("StoreProductId", PayPointCenter.getInstance().getH5PayPoint(price));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void destroy() {
    }

    /**
     * Called from initSDK's init callback; it passes the top context, cast to Activity, to
     * bdgameInit and only logs the response.
     */
    private void initAds() {
        Context context = CT108SDKManager.getInstance().getTopContext();
        IDKSDKCallBack bdCallback = new IDKSDKCallBack() {
            @Override // com.duoku.platform.single.callback.IDKSDKCallBack
            public void onResponse(String json) {
                Log.i("BaiduSdkPlugin", "Ads success");
            }
        };
        DKPlatform.getInstance().bdgameInit((Activity) context, bdCallback);
    }

    @Override // com.ct108.plugin.PluginProtocol
    public void moreGame() {
    }
}
