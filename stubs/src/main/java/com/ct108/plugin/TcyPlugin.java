package com.ct108.plugin;

import java.util.Hashtable;

/**
 * Stand-in for the plug-in host's entry point: a pay result goes on to the game's listener.
 */
public class TcyPlugin {
    private static final TcyPlugin instance = new TcyPlugin();

    public static TcyPlugin getInstance() {
        return instance;
    }

    public void onChannelPayed(int status, String msg, Hashtable<String, String> nvps) {
        TcyListenerWrapper.getInstance().onCallback(status, msg, nvps);
    }
}
