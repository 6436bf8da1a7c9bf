/*
 * Forwards each ILogService call to one LogService instance it creates, first reporting the call
 * to that instance's moduleApiMonitor. The report carries a fixed description: module key,
 * interface name, implementation name, method name, parameter type names and return type. Every
 * interface method reports first and then delegates. log passes the delegate's int result back
 * unchanged.
 */
package com.bytedance.ttgame.module.log.impl;

import com.bytedance.ttgame.main.module.log.api.ILogService;

import java.util.List;

public class Proxy__LogService implements ILogService {
  /**
   * Created with the proxy and never replaced, so all calls through this proxy share one
   * LogService and its state.
   */
  private LogService proxy = new LogService();

  /**
   * Hands out the inner LogService itself, so calls made on the returned object skip the
   * onProxyApiEnter report.
   */
  public ILogService getProxy() {
    return proxy;
  }

  @Override
  public void addExternalLogFilePathFromDirList() {
    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService", "com.bytedance.ttgame.module.log.impl.LogService", "addExternalLogFilePathFromDirList", new String[] {}, "void");
    proxy.addExternalLogFilePathFromDirList();
  }

  @Override
  public void addExternalLogFilePathFromPathList(List list) {
    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService", "com.bytedance.ttgame.module.log.impl.LogService", "addExternalLogFilePathFromPathList", new String[] {"java.util.List"}, "void");
    proxy.addExternalLogFilePathFromPathList(list);
  }

  @Override
  public int log(LogLevel level, String msg) {
    // The nested enum is given in binary form, with $ separating ILogService from LogLevel.
    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService", "com.bytedance.ttgame.module.log.impl.LogService", "log", new String[] {"com.bytedance.ttgame.main.module.log.api.ILogService$LogLevel", "java.lang.String"}, "int");
    return proxy.log(level, msg);
  }

  @Override
  public void setExternalLogFileDirPathList(List list) {
    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService", "com.bytedance.ttgame.module.log.impl.LogService", "setExternalLogFileDirPathList", new String[] {"java.util.List"}, "void");
    proxy.setExternalLogFileDirPathList(list);
  }

  @Override
  public void setExternalLogFilePathList(List list) {
    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService", "com.bytedance.ttgame.module.log.impl.LogService", "setExternalLogFilePathList", new String[] {"java.util.List"}, "void");
    proxy.setExternalLogFilePathList(list);
  }
}
