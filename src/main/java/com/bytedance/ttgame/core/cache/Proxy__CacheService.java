/*
 * Every method takes the same two steps. First it makes one onProxyApiEnter record on the wrapped
 * instance's moduleApiMonitor, naming the module, the ICacheService interface, the CacheService
 * class, the method, and its parameter and return types as strings. Then it makes the same call
 * with the same arguments and returns the result unchanged. The record comes first, so it is made
 * even when the delegate then throws. The get, put, remove, contains and clear methods take a repo
 * string before the key, while the opt methods and addRemoteUpdateListener take only a key.
 */
package com.bytedance.ttgame.core.cache;

import android.content.Context;

import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
/**
 * Wraps one CacheService and reports every ICacheService call to its moduleApiMonitor before delegating.
 */
public class Proxy__CacheService implements ICacheService {
  /**
   * Built with the proxy and not reassigned in this class, so each Proxy__CacheService owns one
   * CacheService, and every forwarded call reaches that instance and its monitor.
   */
  private CacheService proxy = new CacheService();

  /**
   * Returns the wrapped CacheService itself, so calls made through it skip the monitor report.
   */
  public ICacheService getProxy() {
    // The same instance is returned on each call, so any state it holds is shared between callers
    // of the proxy and callers of getProxy.
    return proxy;
  }

  @Override
  public void init(Context context) {
    // The descriptor strings are written out by hand; if init's signature changes, this array and
    // the return type must change with it, or the record will describe a different method.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "init", new String[] {"android.content.Context"}, "void");
    proxy.init(context);
  }

  @Override
  public void update() {
    // An empty array, not null, marks a method with no parameters, as update takes none.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "update", new String[] {}, "void");
    proxy.update();
  }

  @Override
  public Map<String, Object> getAll(String repo) {
    // Types are recorded by their erased class names, so Map<String, Object> appears as
    // java.util.Map; the generic arguments are not part of the record.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getAll", new String[] {"java.lang.String"}, "java.util.Map");
    return proxy.getAll(repo);
  }

  @Override
  public String getString(String repo, String key, String defValue) {
    // The default is passed through to the delegate untouched; what comes back when the key is
    // absent is decided there, not here.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getString", new String[] {"java.lang.String", "java.lang.String", "java.lang.String"}, "java.lang.String");
    return proxy.getString(repo, key, defValue);
  }

  @Override
  public Integer getInt(String repo, String key, int defValue) {
    // The primitive default is recorded as "int" while the result is the boxed java.lang.Integer,
    // matching the declared signature; getLong, getFloat and getBoolean below follow the same
    // pairing.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getInt", new String[] {"java.lang.String", "java.lang.String", "int"}, "java.lang.Integer");
    return proxy.getInt(repo, key, defValue);
  }

  @Override
  public Long getLong(String repo, String key, long defValue) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getLong", new String[] {"java.lang.String", "java.lang.String", "long"}, "java.lang.Long");
    return proxy.getLong(repo, key, defValue);
  }

  @Override
  public Float getFloat(String repo, String key, float defValue) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getFloat", new String[] {"java.lang.String", "java.lang.String", "float"}, "java.lang.Float");
    return proxy.getFloat(repo, key, defValue);
  }

  @Override
  public Boolean getBoolean(String repo, String key, boolean defValue) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getBoolean", new String[] {"java.lang.String", "java.lang.String", "boolean"}, "java.lang.Boolean");
    return proxy.getBoolean(repo, key, defValue);
  }

  @Override
  public byte[] getBytes(String repo, String key, byte[] defValue) {
    // Array parameters and results are recorded in their source form, byte[], rather than as a JVM
    // descriptor.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getBytes", new String[] {"java.lang.String", "java.lang.String", "byte[]"}, "byte[]");
    return proxy.getBytes(repo, key, defValue);
  }

  @Override
  public Set<String> getStringSet(String repo, String key, Set<String> defValues) {
    // Set<String> is recorded as java.util.Set for both the default and the result, following the
    // same erasure rule as getAll.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getStringSet", new String[] {"java.lang.String", "java.lang.String", "java.util.Set"}, "java.util.Set");
    return proxy.getStringSet(repo, key, defValues);
  }

  @Override
  public void putString(String repo, String key, String value) {
    // Writes are forwarded like reads: the proxy adds nothing but the record, so the value,
    // including null, reaches the delegate as given.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putString", new String[] {"java.lang.String", "java.lang.String", "java.lang.String"}, "void");
    proxy.putString(repo, key, value);
  }

  @Override
  public void putInt(String repo, String key, int value) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putInt", new String[] {"java.lang.String", "java.lang.String", "int"}, "void");
    proxy.putInt(repo, key, value);
  }

  @Override
  public void putLong(String repo, String key, long value) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putLong", new String[] {"java.lang.String", "java.lang.String", "long"}, "void");
    proxy.putLong(repo, key, value);
  }

  @Override
  public void putFloat(String repo, String key, float value) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putFloat", new String[] {"java.lang.String", "java.lang.String", "float"}, "void");
    proxy.putFloat(repo, key, value);
  }

  @Override
  public void putBoolean(String repo, String key, boolean value) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putBoolean", new String[] {"java.lang.String", "java.lang.String", "boolean"}, "void");
    proxy.putBoolean(repo, key, value);
  }

  @Override
  public void putBytes(String repo, String key, byte[] value) {
    // The byte[] is handed on by reference; the proxy makes no copy of it.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putBytes", new String[] {"java.lang.String", "java.lang.String", "byte[]"}, "void");
    proxy.putBytes(repo, key, value);
  }

  @Override
  public void putStringSet(String repo, String key, Set<String> values) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putStringSet", new String[] {"java.lang.String", "java.lang.String", "java.util.Set"}, "void");
    proxy.putStringSet(repo, key, values);
  }

  @Override
  public void remove(String repo, String key) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "remove", new String[] {"java.lang.String", "java.lang.String"}, "void");
    proxy.remove(repo, key);
  }

  @Override
  public boolean contains(String repo, String key) {
    // The two contains overloads share one method name in the record; only the parameter array,
    // two strings here and one below, tells them apart in the monitor's data.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "contains", new String[] {"java.lang.String", "java.lang.String"}, "boolean");
    return proxy.contains(repo, key);
  }

  @Override
  public boolean contains(String key) {
    // The key-only overload, recorded with a single java.lang.String parameter.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "contains", new String[] {"java.lang.String"}, "boolean");
    return proxy.contains(key);
  }

  @Override
  public void clear(String repo) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "clear", new String[] {"java.lang.String"}, "void");
    proxy.clear(repo);
  }

  @Override
  public JSONObject optJsonObject(String key) {
    // The opt methods record and forward only the key, with no repo; optJsonObject and
    // optJsonArray also take no fallback, so a missing value is whatever the delegate returns.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optJsonObject", new String[] {"java.lang.String"}, "org.json.JSONObject");
    return proxy.optJsonObject(key);
  }

  @Override
  public JSONArray optJsonArray(String key) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optJsonArray", new String[] {"java.lang.String"}, "org.json.JSONArray");
    return proxy.optJsonArray(key);
  }

  @Override
  public String optString(String key, String fallback) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optString", new String[] {"java.lang.String", "java.lang.String"}, "java.lang.String");
    return proxy.optString(key, fallback);
  }

  @Override
  public boolean optBoolean(String key, boolean fallback) {
    // These results are recorded as the primitives boolean, double, int and long, unlike the boxed
    // results of the get methods above.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optBoolean", new String[] {"java.lang.String", "boolean"}, "boolean");
    return proxy.optBoolean(key, fallback);
  }

  @Override
  public double optDouble(String key, double fallback) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optDouble", new String[] {"java.lang.String", "double"}, "double");
    return proxy.optDouble(key, fallback);
  }

  @Override
  public int optInt(String key, int fallback) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optInt", new String[] {"java.lang.String", "int"}, "int");
    return proxy.optInt(key, fallback);
  }

  @Override
  public long optLong(String key, long fallback) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optLong", new String[] {"java.lang.String", "long"}, "long");
    return proxy.optLong(key, fallback);
  }

  @Override
  public void addRemoteUpdateListener(String key, IRemoteConfigListener listener, boolean callbackOnMain) {
    // The listener and the callbackOnMain flag are forwarded unchanged; the record names the
    // declared interface, IRemoteConfigListener, not the class of the object passed in.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "addRemoteUpdateListener", new String[] {"java.lang.String", "com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener", "boolean"}, "void");
    proxy.addRemoteUpdateListener(key, listener, callbackOnMain);
  }
}
