package com.ct108.plugin.callback;

/**
 * Stand-in for the plug-in host's exit callback.
 */
public interface LogoutCallback {
    void onLogout();
}
