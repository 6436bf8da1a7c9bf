/*
 * Reads the device's country code through TelephonyManager and wraps it in a LocationInfo.
 * Proxy__LocationCommonService records its own entry on this instance's monitor and then calls in
 * here.
 */
package com.bytedance.ttgame.module.loccom.impl;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.loccom.api.LocationInfo;

/**
 * Country from the SIM, else from the mobile network; null when neither tells one.
 */
public class LocationCommonService implements ILocationCommonService {

    /**
     * Shared with Proxy__LocationCommonService, which logs proxy entries through this same monitor
     * before delegating.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public LocationInfo getLocationInfo(Context context) {
        moduleApiMonitor.onApiEnter("loccom:impl", "com.bytedance.ttgame.module.loccom.api.ILocationCommonService", "com.bytedance.ttgame.module.loccom.impl.LocationCommonService", "getLocationInfo", new String[]{"android.content.Context"}, "com.bytedance.ttgame.module.loccom.api.LocationInfo");
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService may return null, and then there is no source for a country.
        if (tm == null) {
            return null;
        }
        String country = tm.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = tm.getNetworkCountryIso();
        }
        // An empty or null network result also ends as null, so a returned LocationInfo never
        // holds an empty code.
        return TextUtils.isEmpty(country) ? null : new LocationInfo(country);
    }
}
