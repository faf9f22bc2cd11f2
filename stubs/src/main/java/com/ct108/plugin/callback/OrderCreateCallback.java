package com.ct108.plugin.callback;

import java.util.Hashtable;

/**
 * Stand-in for the plug-in host's order callback, told the order that startPay created.
 */
public interface OrderCreateCallback {
    void onOrderCreated(Hashtable<String, String> order);
}
