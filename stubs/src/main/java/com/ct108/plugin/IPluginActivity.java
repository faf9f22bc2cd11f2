package com.ct108.plugin;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the plug-in host's activity hook base class: the host forwards its activity's
 * lifecycle here.
 */
public abstract class IPluginActivity {
    private final Activity context;

    public IPluginActivity(Activity context) {
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onCreate();

    public abstract void onNewIntent(Intent intent);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void onRestart();

    public abstract void onStop();

    public abstract void finish();
}
