package com.ct108.plugin.callback;

import java.util.Hashtable;

/**
 * Stand-in for the plug-in host's pay result callback.
 */
public interface GamePayCallback {
    void OnActionResult(int status, String msg, Hashtable<String, String> nvps);
}
