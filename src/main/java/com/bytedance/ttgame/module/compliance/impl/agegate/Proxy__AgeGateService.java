/*
 * Wraps one AgeGateService and implements IAgeGateService by forwarding every method to it
 * unchanged. Before forwarding, each method calls onProxyApiEnter on the wrapped service's own
 * moduleApiMonitor with the same descriptor strings the service uses. A call through this proxy is
 * therefore recorded twice on one monitor: onProxyApiEnter here, then onApiEnter inside
 * AgeGateService. Return values and callbacks pass straight through with no added handling.
 */
package com.bytedance.ttgame.module.compliance.impl.agegate;

import android.app.Activity;

import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService;
import com.bytedance.ttgame.module.compliance.api.agegate.SensitiveFeatureAgeCheckRequest;

public class Proxy__AgeGateService implements IAgeGateService {

    /**
     * Created along with the proxy, so the service and its monitor live exactly as long as this
     * wrapper and are shared by every forwarded call.
     */
    private AgeGateService proxy = new AgeGateService();

    /**
     * Returns the wrapped service itself, so calls made on it record only onApiEnter and skip the
     * proxy-level report.
     */
    public IAgeGateService getProxy(){ return proxy; }

    @Override
    public void ageGate(Activity activity, IAgeGateCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "ageGate", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback"}, "void");
        proxy.ageGate(activity, callback);
    }

    @Override
    public void checkSensitiveFeatureAccess(SensitiveFeatureAgeCheckRequest request, IAgeGateResultCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "checkSensitiveFeatureAccess", new String[]{"com.bytedance.ttgame.module.compliance.api.agegate.SensitiveFeatureAgeCheckRequest", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback"}, "void");
        proxy.checkSensitiveFeatureAccess(request, callback);
    }

    @Override
    public int getAgeLimitWithDefaultStrategy() {
        // Descriptors repeat the service's own for this method, so proxy and service entries for
        // one call carry the same method and type names.
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "getAgeLimitWithDefaultStrategy", new String[]{}, "int");
        return proxy.getAgeLimitWithDefaultStrategy();
    }

    @Override
    public boolean getCheckboxDefaultStatus() {
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "getCheckboxDefaultStatus", new String[]{}, "boolean");
        return proxy.getCheckboxDefaultStatus();
    }

    @Override
    public boolean getShouldShowAgeConfirmInfo() {
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "getShouldShowAgeConfirmInfo", new String[]{}, "boolean");
        return proxy.getShouldShowAgeConfirmInfo();
    }

    @Override
    public int getWindowTypeWithDefaultStrategy() {
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "getWindowTypeWithDefaultStrategy", new String[]{}, "int");
        return proxy.getWindowTypeWithDefaultStrategy();
    }

    @Override
    public void judgeAgeGate(IAgeGateResultCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "judgeAgeGate", new String[]{"com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback"}, "void");
        proxy.judgeAgeGate(callback);
    }

    @Override
    public void modifyAgeGateStatus(boolean isShowAgegate) {
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "modifyAgeGateStatus", new String[]{"boolean"}, "void");
        proxy.modifyAgeGateStatus(isShowAgegate);
    }

    @Override
    public void modifyAgeGateStatus(boolean isShowAgegate, boolean showUi, String reason) {
        // Forwards showUi and reason unchanged to the three-argument service overload.
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "modifyAgeGateStatus", new String[]{"boolean", "boolean", "java.lang.String"}, "void");
        proxy.modifyAgeGateStatus(isShowAgegate, showUi, reason);
    }

    @Override
    public boolean queryAgeGateStatus() {
        // The boolean is returned exactly as the service computes it, after both monitor reports
        // have been made.
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "queryAgeGateStatus", new String[]{}, "boolean");
        return proxy.queryAgeGateStatus();
    }

}
