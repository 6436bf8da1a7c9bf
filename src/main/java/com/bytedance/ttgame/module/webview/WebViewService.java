/*
 * Holds a two-level table of web bridge commands, keyed by level and then by command name.
 * registerCommand fills the table, and handleWebSyncAction reads it to run a command on the
 * calling thread. isSafeIdentification compares a page URL's host with a list in the SDK's raw
 * config. Two display helpers report the status bar height and whether the default display has a
 * cutout. Each public method first logs onApiEnter on the monitor that Proxy__WebViewService also
 * uses.
 */
package com.bytedance.ttgame.module.webview;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.view.Display;

import com.bytedance.sdk.bridge.model.d;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.module.webview.api.aidl.Command;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

/**
 * Keeps the commands of the web bridge modules by id and name and runs them on request. A page is
 * trusted when its host is in the config's "safe_domains" list.
 */
public class WebViewService implements IWebViewService {
    public final static String TAG = "gsdk_webview_service";

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Both levels are ConcurrentHashMaps, so a null key or value throws; a command whose name() is
     * null can't be registered.
     */
    private final Map<Integer, Map<String, Command>> commands = new ConcurrentHashMap<>();

    @Override
    public void registerCommand(int level, Command command) {
        moduleApiMonitor.onApiEnter("webview:impl:webview", "com.bytedance.ttgame.module.webview.api.IWebViewService",
                "com.bytedance.ttgame.module.webview.WebViewService", "registerCommand",
                new String[]{"int", "com.bytedance.ttgame.module.webview.api.aidl.Command"}, "void");
        // Creates the inner map for a level on first use; later commands at that level join it.
        Map<String, Command> levelCommands = commands.get(level);
        if (levelCommands == null) {
            levelCommands = new ConcurrentHashMap<>();
            commands.put(level, levelCommands);
        }
        levelCommands.put(command.name(), command);
    }

    @Override
    public Map handleWebSyncAction(Context context, int level, String action, Map args) {
        moduleApiMonitor.onApiEnter("webview:impl:webview", "com.bytedance.ttgame.module.webview.api.IWebViewService",
                "com.bytedance.ttgame.module.webview.WebViewService", "handleWebSyncAction",
                new String[]{"android.content.Context", "int", "java.lang.String", "java.util.Map"}, "java.util.Map");
        Map<String, Command> levelCommands = commands.get(level);
        // A missing level and a missing name end the same way; e.g. an unknown action "foo" gives
        // a map with error_msg "command not found: foo".
        Command command = levelCommands == null ? null : levelCommands.get(action);
        if (command == null) {
            Map result = new HashMap();
            result.put("error_msg", "command not found: " + action);
            return result;
        }
        // The command's map is returned as it is, so the caller sees whatever it returns, null
        // included.
        return command.execute(context, args);
    }

    @Override
    public boolean isSafeIdentification(d bridgeContext) {
        moduleApiMonitor.onApiEnter("webview:impl:webview", "com.bytedance.ttgame.module.webview.api.IWebViewService",
                "com.bytedance.ttgame.module.webview.WebViewService", "isSafeIdentification",
                new String[]{"com.bytedance.sdk.bridge.model.d"}, "boolean");
        // getHost is null for a URL without a host, and equalsIgnoreCase(null) is false, so such a
        // page never matches.
        String host = Uri.parse(bridgeContext.getUrl()).getHost();
        JSONArray safeDomains = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().rawConfig.optJSONArray("safe_domains");
        // The null check sits in the loop condition, so a config without "safe_domains" yields
        // false. Matching is exact apart from case: "a.example.com" does not match an entry
        // "example.com".
        for (int i = 0; safeDomains != null && i < safeDomains.length(); i++) {
            if (safeDomains.optString(i).equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The status bar height in pixels, which a page keeps clear of.
     */
    @Override
    public int getConcaveHeight() {
        moduleApiMonitor.onApiEnter("webview:impl:webview", "com.bytedance.ttgame.module.webview.api.IWebViewService",
                "com.bytedance.ttgame.module.webview.WebViewService", "getConcaveHeight", new String[]{}, "int");
        Context context = ModuleManager.INSTANCE.getAppContext();
        // getIdentifier returns 0 when there is no such dimen, which gives 0 here.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * True when the default display has a cutout.
     */
    @Override
    public boolean isConcaveDevice() {
        moduleApiMonitor.onApiEnter("webview:impl:webview", "com.bytedance.ttgame.module.webview.api.IWebViewService",
                "com.bytedance.ttgame.module.webview.WebViewService", "isConcaveDevice", new String[]{}, "boolean");
        // Display.getCutout exists only from API 29 (Q), so older devices report no cutout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        DisplayManager displayManager = ModuleManager.INSTANCE.getAppContext().getSystemService(DisplayManager.class);
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        return display != null && display.getCutout() != null;
    }
}
