package com.ct108.plugin;

/**
 * Stand-in for the plug-in host's channel config, as the host hands it in.
 */
public class ConfigInfo {
    private final String appId;

    public ConfigInfo(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
