package com.bytedance.ttgame.module.database.api;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * The cloud config as the server sends it and the database keeps it (one row, id 1): the
 * agreement URLs with their versions and the config values by key.
 */
public class RequestCloudData {
    public int id;
    @SerializedName("protocol_url")
    public String protocolUrl;
    @SerializedName("protocol_url_version")
    public String protocolUrlVersion;
    @SerializedName("policy_url")
    public String policyUrl;
    @SerializedName("policy_url_version")
    public String policyUrlVersion;
    public JsonObject config;
}
