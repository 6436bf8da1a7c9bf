/*
 * Exposes the common monitor service to bridge callers: each GBridgeMethod callName, with its
 * GBridgeParam names, maps an incoming call to one ICommonMonitorService method. Every method
 * fetches the service from ModuleManager at call time and does nothing when none is returned, so
 * such calls are dropped without error. The class keeps no trace or span state of its own and only
 * passes arguments through. getBridgeTunnel reports the tunnel given at construction.
 */
package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService;

public class MonitorModule implements BaseModule {
  /**
   * Set once in the constructor and only read by getBridgeTunnel.
   */
  private String mTunnel;

  public MonitorModule(String tunnel) {
    mTunnel = tunnel;
  }

  /**
   * Looked up again on every call rather than cached, so a service that becomes available after
   * this module is built is still reached.
   */
  private static ICommonMonitorService getService() {
    return ModuleManager.INSTANCE.getService(ICommonMonitorService.class);
  }

  @GBridgeMethod(callName = "startTrace")
  public void startTrace() {
    ICommonMonitorService service = getService();
    if (service != null) {
      service.startTrace();
    }
  }

  @GBridgeMethod(callName = "startSpan")
  public void startSpan(@GBridgeParam("moduleName") String moduleName, @GBridgeParam("taskName") String taskName) {
    ICommonMonitorService service = getService();
    if (service != null) {
      service.startSpan(moduleName, taskName);
    }
  }

  @GBridgeMethod(callName = "endSpan")
  public void endSpan(@GBridgeParam("moduleName") String moduleName, @GBridgeParam("taskName") String taskName) {
    ICommonMonitorService service = getService();
    if (service != null) {
      service.endSpan(moduleName, taskName);
    }
  }

  @GBridgeMethod(callName = "endTrace")
  public void endTrace(@GBridgeParam("launchTag") String launchTag,
                       @GBridgeParam("endActivityName") String endActivityName,
                       @GBridgeParam("maxTimeMs") long maxTimeMs) {
    ICommonMonitorService service = getService();
    if (service != null) {
      service.endTrace(launchTag, endActivityName, maxTimeMs);
    }
  }

  @GBridgeMethod(callName = "cancelTrace")
  public void cancelTrace() {
    ICommonMonitorService service = getService();
    if (service != null) {
      service.cancelTrace();
    }
  }

  @GBridgeMethod(callName = "reportThreadCount")
  public void reportThreadCount(@GBridgeParam("scene") String scene) {
    ICommonMonitorService service = getService();
    if (service != null) {
      service.reportThreadCount(scene);
    }
  }

  @GBridgeMethod(callName = "startCollectCurrent")
  public void startCollectCurrent(@GBridgeParam("scene") String scene) {
    ICommonMonitorService service = getService();
    if (service != null) {
      service.startCollectCurrent(scene);
    }
  }

  @GBridgeMethod(callName = "stopCollectCurrent")
  public void stopCollectCurrent(@GBridgeParam("scene") String scene) {
    ICommonMonitorService service = getService();
    if (service != null) {
      service.stopCollectCurrent(scene);
    }
  }

  @Override
  public String getBridgeTunnel() {
    return mTunnel;
  }
}
