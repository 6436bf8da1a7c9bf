/*
 * Wraps a RealtimeEventService and forwards each IRealtimeEventService call to it. Before
 * forwarding, each call is reported to the wrapped service's moduleApiMonitor with the module id,
 * the interface and implementation class names, the method name, the parameter types and the
 * return type. getProxy returns the wrapped instance itself, so calls made through it skip this
 * reporting.
 */
package com.bytedance.ttgame.core.realtime;

import com.bytedance.ttgame.main.internal.realtime.IRealtimeEventService;

import java.util.List;

import org.json.JSONObject;

public class Proxy__RealtimeEventService implements IRealtimeEventService {

	private RealtimeEventService proxy = new RealtimeEventService();

	public IRealtimeEventService getProxy() {
		return proxy;
	}

	@Override
	public List dumpPendingRealtimeEvents() {
		// The monitor is notified before delegating, so the call is recorded even if the delegate
		// then throws.
		proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.realtime.IRealtimeEventService", "com.bytedance.ttgame.core.realtime.RealtimeEventService", "dumpPendingRealtimeEvents", new String[0], "java.util.List");
		return proxy.dumpPendingRealtimeEvents();
	}

	@Override
	public void flushPendingAfterDidReady() {
		proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.realtime.IRealtimeEventService", "com.bytedance.ttgame.core.realtime.RealtimeEventService", "flushPendingAfterDidReady", new String[0], "void");
		proxy.flushPendingAfterDidReady();
	}

	@Override
	public void report(String eventName, JSONObject data) {
		// Parameter types are given as fully qualified names in declaration order, followed by the
		// return type.
		proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.realtime.IRealtimeEventService", "com.bytedance.ttgame.core.realtime.RealtimeEventService", "report", new String[] {"java.lang.String" , "org.json.JSONObject" }, "void");
		proxy.report(eventName, data);
	}
}
