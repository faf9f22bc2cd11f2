package com.ct108.sdk;

import android.content.Context;

/**
 * Stand-in for the maker's SDK manager: the top context and app info that the host sets.
 */
public class CT108SDKManager {
    private static final CT108SDKManager instance = new CT108SDKManager();
    private final AppInfo appInfo = new AppInfo();
    private Context topContext;

    public static CT108SDKManager getInstance() {
        return instance;
    }

    public Context getTopContext() {
        return topContext;
    }

    public void setTopContext(Context topContext) {
        this.topContext = topContext;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public static class AppInfo {
        private int cooperateWayId;

        public int getCooperateWayId() {
            return cooperateWayId;
        }

        public void setCooperateWayId(int cooperateWayId) {
            this.cooperateWayId = cooperateWayId;
        }
    }
}
