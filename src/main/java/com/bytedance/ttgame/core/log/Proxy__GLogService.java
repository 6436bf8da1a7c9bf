/*
 * Puts an IGLogService front on one GLogService that it creates itself. Every logging, init,
 * upload, header, directory and path-clearing call first sends onProxyApiEnter to the wrapped
 * service's moduleApiMonitor. That report names the interface, the implementation, the method, its
 * parameter type names and its return type. The call then passes its arguments through unchanged
 * and returns the wrapped result. Only type names reach the monitor, never the argument values.
 */
package com.bytedance.ttgame.core.log;

import android.content.Context;

import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
/**
 * Wraps one GLogService and reports every IGLogService call to its moduleApiMonitor before delegating.
 */
public class Proxy__GLogService implements IGLogService {
  /**
   * One GLogService per wrapper, built at construction. Every method below reports to and
   * delegates to this one instance, so its monitor sees every call made through this wrapper.
   */
  private GLogService proxy = new GLogService();

  /**
   * Returns the wrapped GLogService itself, so calls made through it skip the monitor report.
   */
  public IGLogService getProxy() {
    return proxy;
  }

  /**
   * The type list {String, GLogPathData} is what tells this d apart from d(String, String) in the
   * monitor, since both report the name d.
   */
  @Override
  public void d(String tag, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "d", new String[] {"java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.d(tag, withPathInfo);
  }

  /**
   * A Java caller passing a bare null as the second argument must cast it, because this overload
   * and d(String, GLogPathData) both accept null.
   */
  @Override
  public void d(String tag, String msg) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "d", new String[] {"java.lang.String", "java.lang.String"}, "void");
    proxy.d(tag, msg);
  }

  /**
   * Reports e with the path-data type list. The GLogPathData reference goes to GLogService as
   * given.
   */
  @Override
  public void e(String tag, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[] {"java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.e(tag, withPathInfo);
  }

  /**
   * The monitor call comes first, so the call is recorded even if GLogService.e then throws.
   */
  @Override
  public void e(String tag, String msg) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[] {"java.lang.String", "java.lang.String"}, "void");
    proxy.e(tag, msg);
  }

  /**
   * The throwable itself is not given to the monitor, only the type name java.lang.Throwable,
   * which is the third entry in the list.
   */
  @Override
  public void e(String tag, String msg, Throwable tr) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[] {"java.lang.String", "java.lang.String", "java.lang.Throwable"}, "void");
    proxy.e(tag, msg, tr);
  }

  /**
   * A separate overload from e(String, String). Its type list ends in java.lang.Throwable, so the
   * two stay distinct in the report.
   */
  @Override
  public void e(String tag, Throwable tr) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[] {"java.lang.String", "java.lang.Throwable"}, "void");
    proxy.e(tag, tr);
  }

  /**
   * Same pattern at info level: the report carries {String, GLogPathData}, then the call is
   * forwarded.
   */
  @Override
  public void i(String tag, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "i", new String[] {"java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.i(tag, withPathInfo);
  }

  /**
   * Info level with a plain message. The report and the delegation use the same two arguments in
   * the same order.
   */
  @Override
  public void i(String tag, String msg) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "i", new String[] {"java.lang.String", "java.lang.String"}, "void");
    proxy.i(tag, msg);
  }

  /**
   * Verbose level with path data. Like every method here, it reports before GLogService runs.
   */
  @Override
  public void v(String tag, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "v", new String[] {"java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.v(tag, withPathInfo);
  }

  /**
   * Verbose level with a plain message, reported under the name v with two String types.
   */
  @Override
  public void v(String tag, String msg) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "v", new String[] {"java.lang.String", "java.lang.String"}, "void");
    proxy.v(tag, msg);
  }

  /**
   * Warning level with path data. The path object is passed by reference, not copied.
   */
  @Override
  public void w(String tag, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[] {"java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.w(tag, withPathInfo);
  }

  /**
   * Warning level with a plain message, distinguished from w(String, Throwable) only by the second
   * type name in the report.
   */
  @Override
  public void w(String tag, String msg) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[] {"java.lang.String", "java.lang.String"}, "void");
    proxy.w(tag, msg);
  }

  /**
   * Message and throwable together. Three type names are reported, and the throwable is forwarded
   * untouched.
   */
  @Override
  public void w(String tag, String msg, Throwable tr) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[] {"java.lang.String", "java.lang.String", "java.lang.Throwable"}, "void");
    proxy.w(tag, msg, tr);
  }

  /**
   * Throwable without a message. This needs a cast when a Java caller passes a bare null, since
   * w(String, String) also fits.
   */
  @Override
  public void w(String tag, Throwable tr) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[] {"java.lang.String", "java.lang.Throwable"}, "void");
    proxy.w(tag, tr);
  }

  /**
   * Reported before GLogService.init runs, so the monitor sees init even if initialization then
   * fails. The context, flags and logLevel pass through unchanged.
   */
  @Override
  public void init(Context context, boolean isDebug, boolean enableI18n, int logLevel) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "init", new String[] {"android.content.Context", "boolean", "boolean", "int"}, "void");
    proxy.init(context, isDebug, enableI18n, logLevel);
  }

  /**
   * An empty type array marks this as the no-argument method in the report.
   */
  @Override
  public void cloudCollect() {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "cloudCollect", new String[] {}, "void");
    proxy.cloudCollect();
  }

  /**
   * The time range, scene and callback go straight to GLogService. This method returns nothing, so
   * any outcome arrives only through the callback.
   */
  @Override
  public void activeUploadLog(long startTime, long endTime, String scene, IGLogUploadCallback callback) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "activeUploadLog", new String[] {"long", "long", "java.lang.String", "com.bytedance.ttgame.main.internal.log.IGLogUploadCallback"}, "void");
    proxy.activeUploadLog(startTime, endTime, scene, callback);
  }

  /**
   * Message plus path data. The three-entry type list separates it from v(String, GLogPathData).
   */
  @Override
  public void v(String tag, String msg, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "v", new String[] {"java.lang.String", "java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.v(tag, msg, withPathInfo);
  }

  /**
   * Debug overload with message and path data, reported as d with three types.
   */
  @Override
  public void d(String tag, String msg, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "d", new String[] {"java.lang.String", "java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.d(tag, msg, withPathInfo);
  }

  /**
   * Info overload with message and path data, reported as i with three types.
   */
  @Override
  public void i(String tag, String msg, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "i", new String[] {"java.lang.String", "java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.i(tag, msg, withPathInfo);
  }

  /**
   * Warning with message and path data. Its third type name is GLogPathData, where the sibling
   * three-argument w has Throwable there.
   */
  @Override
  public void w(String tag, String msg, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[] {"java.lang.String", "java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.w(tag, msg, withPathInfo);
  }

  /**
   * The longest w overload, with four types ending in GLogPathData. All four arguments are
   * forwarded in order.
   */
  @Override
  public void w(String tag, String msg, Throwable tr, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[] {"java.lang.String", "java.lang.String", "java.lang.Throwable", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.w(tag, msg, tr, withPathInfo);
  }

  /**
   * Throwable plus path data, with no message string.
   */
  @Override
  public void w(String tag, Throwable tr, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[] {"java.lang.String", "java.lang.Throwable", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.w(tag, tr, withPathInfo);
  }

  /**
   * Error with message and path data. It differs from e(String, String, Throwable) only in the
   * third type name.
   */
  @Override
  public void e(String tag, String msg, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[] {"java.lang.String", "java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.e(tag, msg, withPathInfo);
  }

  /**
   * Four-argument error overload, the error-level twin of the four-argument w.
   */
  @Override
  public void e(String tag, String msg, Throwable tr, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[] {"java.lang.String", "java.lang.String", "java.lang.Throwable", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.e(tag, msg, tr, withPathInfo);
  }

  /**
   * Error with throwable and path data, and no message.
   */
  @Override
  public void e(String tag, Throwable tr, GLogPathData withPathInfo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[] {"java.lang.String", "java.lang.Throwable", "com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.e(tag, tr, withPathInfo);
  }

  /**
   * priority is an int forwarded as it is. This wrapper does not check its range.
   */
  @Override
  public void header(int priority, String tag, String msg) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "header", new String[] {"int", "java.lang.String", "java.lang.String"}, "void");
    proxy.header(priority, tag, msg);
  }

  /**
   * The only method in this wrapper that reports a non-void return type, java.lang.String. It
   * returns whatever GLogService gives back, null included.
   */
  @Override
  public String getLogDirPath() {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "getLogDirPath", new String[] {}, "java.lang.String");
    return proxy.getLogDirPath();
  }

  /**
   * Both strings are forwarded. What GLogService does with moduleName and currentStep is decided
   * there, not here.
   */
  @Override
  public void clearPathInfo(String moduleName, String currentStep) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "clearPathInfo", new String[] {"java.lang.String", "java.lang.String"}, "void");
    proxy.clearPathInfo(moduleName, currentStep);
  }
}
