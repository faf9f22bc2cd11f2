package com.uc108.mobile.channelsdk;

/**
 * Stand-in for the maker's channel info: the channel ids that the host sets.
 */
public class CtChannelInfoSDK {
    private static final CtChannelInfoSDK instance = new CtChannelInfoSDK();
    private String tcyPayChannel;
    private String tcyChannel;

    public static CtChannelInfoSDK getInstance() {
        return instance;
    }

    public String getTcyPayChannel() {
        return tcyPayChannel;
    }

    public String getTcyChannel() {
        return tcyChannel;
    }

    public void setChannels(String tcyPayChannel, String tcyChannel) {
        this.tcyPayChannel = tcyPayChannel;
        this.tcyChannel = tcyChannel;
    }
}
