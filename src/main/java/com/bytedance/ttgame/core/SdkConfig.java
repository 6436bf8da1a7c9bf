package com.bytedance.ttgame.core;

import org.json.JSONObject;

/**
 * The SDK's configuration, filled by Gson from the config file in the assets: each field is named as
 * its key there. rawConfig holds the whole file for the keys a module reads on its own.
 */
public class SdkConfig {
    public String appId;
    public String appName;
    public String gameId;
    public String gpmId;
    public String channel;
    public String channel_data;
    public String channel_op;
    public String payChannel;
    public String updateChannel;
    public String subChannel;
    public String downloadSource;
    public int updateVersionCode;
    public int serverRegion;
    public boolean mIsSandBox;
    public boolean debug;
    public transient JSONObject rawConfig = new JSONObject();

    public String getChannelOp() {
        return channel_op;
    }
}
