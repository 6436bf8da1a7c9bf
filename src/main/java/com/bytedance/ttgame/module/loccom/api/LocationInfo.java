package com.bytedance.ttgame.module.loccom.api;

/**
 * countryCode is the ISO 3166 country as the SIM or the network reports it, or null.
 */
public class LocationInfo {
    public String countryCode;

    public LocationInfo(String countryCode) {
        this.countryCode = countryCode;
    }
}
