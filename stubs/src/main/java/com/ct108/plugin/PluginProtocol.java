package com.ct108.plugin;

import android.app.Activity;
import android.content.Context;

import com.ct108.plugin.callback.GamePayCallback;
import com.ct108.plugin.callback.LogoutCallback;
import com.ct108.plugin.callback.OrderCreateCallback;
import com.ct108.sdk.channelutils.CommonUtils;

import java.util.Hashtable;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the plug-in host's channel plug-in base class: the methods a channel overrides,
 * and the host's own pay flow in startPay.
 */
public abstract class PluginProtocol {
    public interface AntiQueryCallback {
    }

    public interface RealNameRegisterCallback {
    }

    public abstract void InitInApplication(Context context);

    public abstract void InitInStartActivity(Activity context, ConfigInfo config);

    public abstract void InitInActivity(Context context, ConfigInfo config);

    public abstract String getUserId();

    public abstract String getUserName();

    public abstract boolean isLogined();

    public abstract void login();

    public abstract void accountSwitch();

    public abstract void logout();

    public abstract String getSessionID();

    public abstract boolean isMusicEnabled();

    public abstract void OnPayOrder(Hashtable<String, String> orderNvps);

    public abstract void startChannelPay(JSONObject payParams, GamePayCallback gamePayCallback);

    /**
     * Creates the order from the pay params, tells the callback, then hands the order to
     * OnPayOrder.
     */
    public void startPay(Hashtable<String, String> payParams, OrderCreateCallback callback) {
        Hashtable<String, String> order = new Hashtable<>();
        order.put("res_client_props_id", CommonUtils.getValue(payParams, "Product_Id", ""));
        order.put("res_client_price", CommonUtils.getValue(payParams, "Product_Price", ""));
        order.put("res_client_title", CommonUtils.getValue(payParams, "Product_Name", "props"));
        order.put("res_client_user_data", UUID.randomUUID().toString());
        if (callback != null) {
            callback.onOrderCreated(order);
        }
        OnPayOrder(order);
    }

    public abstract void enterPlatform();

    public abstract void modifyName();

    public abstract void modifyPassword();

    public abstract void bindunbindPhone();

    public abstract void unbindPhone();

    public abstract void modifySex();

    public abstract void waitingForExit(LogoutCallback callback);

    public abstract void antiAddictionQuery(AntiQueryCallback callback);

    public abstract void realNameRegister(RealNameRegisterCallback callback);

    public abstract void openMobileLogin();

    public abstract void modifyMobileLogin();

    public abstract void verifybindLogin();

    public abstract JSONObject getPayParms(int price);

    public abstract void destroy();

    public abstract void moreGame();
}
