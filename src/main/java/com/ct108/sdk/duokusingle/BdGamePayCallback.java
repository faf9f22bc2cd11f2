/*
 * Routes a channel payment result either to a one-shot callback registered by the caller or, when
 * none is set, to TcyPlugin's onChannelPayed. One shared instance holds the pending callback from
 * the moment startChannelPay registers it until the pay activity reports the result.
 */
package com.ct108.sdk.duokusingle;

import com.ct108.plugin.TcyPlugin;
import com.ct108.plugin.callback.GamePayCallback;

import java.util.Hashtable;

public class BdGamePayCallback implements GamePayCallback {
    private static BdGamePayCallback payCallback;
    private GamePayCallback gamePayCallback;

    private BdGamePayCallback() {
    }

    public static BdGamePayCallback getInstance() {
        if (payCallback == null) {
            payCallback = new BdGamePayCallback();
        }
        return payCallback;
    }

    public void setGamePayCallback(GamePayCallback gamePayCallback) {
        this.gamePayCallback = gamePayCallback;
    }

    @Override // com.ct108.plugin.callback.GamePayCallback
    public void OnActionResult(int status, String msg, Hashtable<String, String> nvps) {
        if (this.gamePayCallback == null) {
            TcyPlugin.getInstance().onChannelPayed(status, msg, nvps);
            return;
        }
        this.gamePayCallback.OnActionResult(status, msg, nvps);
        // Cleared after delivery, so a later result with no new registration falls back to
        // TcyPlugin.
        this.gamePayCallback = null;
    }
}
