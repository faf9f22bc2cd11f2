package com.ct108.plugin;

import com.ct108.plugin.callback.GamePayCallback;

import java.util.Hashtable;

/**
 * Stand-in for the plug-in host's wrapper around the listener that the game set.
 */
public class TcyListenerWrapper {
    private static final TcyListenerWrapper instance = new TcyListenerWrapper();
    private GamePayCallback listener;

    public static TcyListenerWrapper getInstance() {
        return instance;
    }

    public void setListener(GamePayCallback listener) {
        this.listener = listener;
    }

    public void onCallback(int code, String msg, Hashtable<String, String> nvps) {
        if (listener != null) {
            listener.OnActionResult(code, msg, nvps);
        }
    }
}
