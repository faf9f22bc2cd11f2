/*
 * Runs one DKPlatform pay-center session for a single order. onCreate reads the four res_client_*
 * extras set by DuokuSingleSdkPlugin.OnPayOrder, builds a GamePropsInfo and opens the pay center.
 * The pay callback turns DKPlatform's status code into the plugin's result code, delivers it
 * through BdGamePayCallback, and closes the activity.
 */
package com.ct108.sdk.duokusingle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.ct108.sdk.common.PackageUtils;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends Activity {
    /**
     * Maps function_status_code 3010 to status 1 and 3012 to status 4. Any other code, including
     * an unparsable response that is set to 3013, gives status 2.
     */
    private IDKSDKCallBack payCallback = new IDKSDKCallBack() {
        @Override // com.duoku.platform.single.callback.IDKSDKCallBack
        public void onResponse(String json) {
            int payStatusCode;
            try {
                JSONObject jsonObject = new JSONObject(json);
                payStatusCode = jsonObject.getInt("function_status_code");
            } catch (JSONException e) {
                e.printStackTrace();
                payStatusCode = 3013;
            }
            if (payStatusCode == 3010) {
                BdGamePayCallback.getInstance().OnActionResult(1, "支付成功", null);
            } else if (payStatusCode == 3012) {
                BdGamePayCallback.getInstance().OnActionResult(4, "支付取消", null);
            } else {
                BdGamePayCallback.getInstance().OnActionResult(2, "支付失败", null);
            }
            // Finishing here ends the activity after every response, whatever the status.
            finish();
        }
    };

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(PackageUtils.getIdByName(this, "layout", "ct108_payactivity"));
        Intent payIntent = getIntent();
        String propsid = payIntent.getStringExtra("res_client_props_id");
        String propsprice = payIntent.getStringExtra("res_client_price");
        String propsname = payIntent.getStringExtra("res_client_title");
        String userData = payIntent.getStringExtra("res_client_user_data");
        final GamePropsInfo gamePropsInfo = new GamePropsInfo(propsid, propsprice, propsname, userData);
        gamePropsInfo.setThirdPay("qpfangshua");
        // onCreate already runs on the UI thread, so runOnUiThread executes this runnable at once
        // instead of posting it.
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                DKPlatform.getInstance().invokePayCenterActivity(PayActivity.this, gamePropsInfo, payCallback, null);
            }
        });
    }
}
