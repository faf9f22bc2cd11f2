package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

/**
 * Stand-in for the channel's pay and ad SDK. Each call logs what it was asked. init replies
 * function_code 5001 and the pay centre replies unpaid (3011), unless a test set another reply.
 */
public class DKPlatform {
    private static final String TAG = "DKPlatform";
    private static final DKPlatform instance = new DKPlatform();
    private String initReply = "{\"function_code\":5001}";
    private String payReply = "{\"function_status_code\":3011}";

    public static DKPlatform getInstance() {
        return instance;
    }

    public void setReplies(String initReply, String payReply) {
        this.initReply = initReply;
        this.payReply = payReply;
    }

    public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, IDKSDKCallBack callback) {
        Log.i(TAG, "init landscape=" + landscape + " mode=" + mode);
        callback.onResponse(initReply);
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "bdgameInit");
        callback.onResponse("{\"function_code\":5001}");
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "bdgameExit");
        callback.onResponse("{}");
    }

    public void resumeBaiduMobileStatistic(Context context) {
        Log.i(TAG, "resumeBaiduMobileStatistic");
    }

    public void pauseBaiduMobileStatistic(Context context) {
        Log.i(TAG, "pauseBaiduMobileStatistic");
    }

    public void stopSuspenstionService(Context context) {
        Log.i(TAG, "stopSuspenstionService");
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo props, IDKSDKCallBack callback, Object extra) {
        Log.i(TAG, "invokePayCenterActivity " + props);
        callback.onResponse(payReply);
    }
}
