package com.duoku.platform.single;

/**
 * Stand-in for the channel SDK's settings: the SDK mode that init takes.
 */
public class DKPlatformSettings {
    public enum SdkMode {
        SDK_PAY
    }
}
