package com.ct108.sdk.core;

/**
 * Stand-in for the maker's channel config: the music flag that the host sets.
 */
public class ChannelConfigHelper {
    private static final ChannelConfigHelper instance = new ChannelConfigHelper();
    private int musicEnabled;

    public static ChannelConfigHelper getInstance() {
        return instance;
    }

    public int isMusicEnabled() {
        return musicEnabled;
    }

    public void setMusicEnabled(int musicEnabled) {
        this.musicEnabled = musicEnabled;
    }
}
