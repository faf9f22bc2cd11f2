package com.duoku.platform.single.callback;

/**
 * Stand-in for the channel SDK's reply callback: the reply is a JSON string.
 */
public interface IDKSDKCallBack {
    void onResponse(String json);
}
