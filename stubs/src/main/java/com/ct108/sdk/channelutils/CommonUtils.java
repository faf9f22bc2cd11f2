package com.ct108.sdk.channelutils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Map;

/**
 * Stand-in for the maker's channel helpers: orientation and map lookups with a default.
 */
public class CommonUtils {
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static String getValue(Map<String, String> map, String key, String defaultValue) {
        String value = map.get(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
