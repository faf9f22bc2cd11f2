package com.ct108.sdk.common;

import android.content.Context;

/**
 * Stand-in for the maker's package helper: resource ids looked up by name in the context's
 * package.
 */
public class PackageUtils {
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
