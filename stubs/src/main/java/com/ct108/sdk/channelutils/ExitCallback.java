package com.ct108.sdk.channelutils;

import com.ct108.plugin.callback.LogoutCallback;
import com.tcy365.m.ctthread.ThreadManager;

/**
 * Stand-in for the maker's exit helper: tells the callback after a delay on the main looper.
 */
public class ExitCallback {
    public static void exit(final LogoutCallback callback, int delayMillis) {
        ThreadManager.getInstance().getMainThreadHandler().postDelayed(callback::onLogout, delayMillis);
    }
}
