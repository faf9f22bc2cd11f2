/*
 * Hooks DKPlatform into the host activity's lifecycle. On create it schedules SDK and ad
 * initialization, resume and pause forward to DKPlatform's statistics, and on destroy it stops the
 * suspension service. Create and destroy act only for activities GameAggregationUtils treats as
 * game activities, or for the H5 game activity matched by class name.
 */
package com.ct108.sdk.duokusingle;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ct108.plugin.IPluginActivity;
import com.ct108.sdk.channelutils.CommonUtils;
import com.ct108.sdk.channelutils.GameAggregationUtils;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.tcy365.m.ctthread.ThreadManager;

public class DuokuSingleSdkPluginActivity extends IPluginActivity {
    public DuokuSingleSdkPluginActivity(Activity context) {
        super(context);
    }

    @Override // com.ct108.plugin.IPluginActivity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override // com.ct108.plugin.IPluginActivity
    public void onCreate() {
        // An exact class-name match, so a subclass of the H5 game activity does not count.
        boolean isH5Game = "com.ct108.h5game.H5GameActivity".equals(getContext().getClass().getName());
        if (GameAggregationUtils.isGameActivity(getContext()) || isH5Game) {
            initAds();
        }
    }

    @Override // com.ct108.plugin.IPluginActivity
    public void onNewIntent(Intent intent) {
    }

    @Override // com.ct108.plugin.IPluginActivity
    public void onResume() {
        DKPlatform.getInstance().resumeBaiduMobileStatistic(getContext());
    }

    @Override // com.ct108.plugin.IPluginActivity
    public void onPause() {
        DKPlatform.getInstance().pauseBaiduMobileStatistic(getContext());
    }

    @Override // com.ct108.plugin.IPluginActivity
    public void onDestroy() {
        // Uses the same test as onCreate, so the service is stopped only on activities that went
        // through initAds.
        boolean isH5Game = "com.ct108.h5game.H5GameActivity".equals(getContext().getClass().getName());
        if (GameAggregationUtils.isGameActivity(getContext()) || isH5Game) {
            DKPlatform.getInstance().stopSuspenstionService(getContext());
        }
    }

    @Override // com.ct108.plugin.IPluginActivity
    public void onRestart() {
    }

    @Override // com.ct108.plugin.IPluginActivity
    public void onStop() {
    }

    @Override // com.ct108.plugin.IPluginActivity
    public void finish() {
    }

    /**
     * After a 500 ms delay on the main thread, initializes DKPlatform in pay mode for the current
     * orientation with an empty callback, then calls bdgameInit and logs its response. Unlike the
     * plugin's initSDK, this does not wait for the init callback before bdgameInit.
     */
    private void initAds() {
        ThreadManager.getInstance().getMainThreadHandler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                boolean isLandscape = CommonUtils.isLandscape(getContext());
                DKPlatform.getInstance().init(getContext(), isLandscape, DKPlatformSettings.SdkMode.SDK_PAY, new IDKSDKCallBack() {
                    @Override // com.duoku.platform.single.callback.IDKSDKCallBack
                    public void onResponse(String json) {
                    }
                });
                IDKSDKCallBack bdCallback = new IDKSDKCallBack() {
                    @Override // com.duoku.platform.single.callback.IDKSDKCallBack
                    public void onResponse(String json) {
                        Log.i("DuokuSingleSdkPlugin", "Ads success , params : " + json);
                    }
                };
                DKPlatform.getInstance().bdgameInit(getContext(), bdCallback);
            }
        }, 500L);
    }
}
