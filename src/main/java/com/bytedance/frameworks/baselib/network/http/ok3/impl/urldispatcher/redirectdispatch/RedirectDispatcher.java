/*
 * Decides whether a redirect's target URL should be rewritten, and rewrites it through the shared
 * URL dispatcher. updateConfig installs a parsed host/path rule set under the write side of a
 * static read/write lock. dispatch reads that rule set under the read side and matches the
 * original request URL against it. Only on an enabled match does it send the redirect target to
 * UrlDispatcher. Each rejection along the way hands back the target unchanged, and a successful
 * rewrite is reported to the optional listener.
 */
package com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.redirectdispatch;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.frameworks.baselib.network.config.hostpathmatch.HostPathRule;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.DispatchListener;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.DispatchInfo;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.DispatchResult;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.DispatchRequest;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.UrlDispatcher;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.retrofit2.client.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import okhttp3.HttpUrl;

import org.json.JSONObject;

public class RedirectDispatcher {

    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile RedirectDispatcher instance;

    /**
     * Guards the static config: updates replace it exclusively, while several dispatch calls may
     * read it at once.
     */
    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private RedirectDispatcher() {
        super();
    }

    public static RedirectDispatcher getInstance() {
        if (instance == null) {
            synchronized (RedirectDispatcher.class) {
                if (instance == null) {
                    instance = new RedirectDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Static, so it is shared by every caller; it is replaced wholesale on each update rather than
     * edited.
     */
    private static TtnetRedirectDispatchParser config = null;
    /**
     * Builds a fresh parser on each call, so earlier rules are dropped even when json is null; in
     * that case nothing is loaded into the new parser. A failed load or an empty rule list
     * switches the parser off, so dispatch falls straight through.
     */
    public static void updateConfig(JSONObject json) {
        try {
            lock.writeLock().lock();
            config = new TtnetRedirectDispatchParser();
            if (json != null) {
                boolean result = config.loadConfig(json);
                if (!result) {
                    config.setEnabled(false);
                }
                List<Pair<HostPathRule, RedirectResult>> list = config.getRules();
                if (list == null || list.isEmpty()) {
                    config.setEnabled(false);
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Rewrites the redirect target through the URL dispatcher when the raw URL matches an enabled rule.
     */
    public HttpUrl dispatch(HttpUrl rawUrl, HttpUrl targetUrl,
                            String method, DispatchListener callback) {
        if (rawUrl == null || TextUtils.isEmpty(rawUrl.host())) {
            return targetUrl;
        }
        if (targetUrl == null || TextUtils.isEmpty(targetUrl.host())) {
            return targetUrl;
        }
        String rawUrlString = rawUrl.toString();

        // Only the rule lookup runs under the read lock; the dispatch call below runs outside it.
        try {
            lock.readLock().lock();
            if (config == null || !config.isEnabled()) {
                return targetUrl;
            }

            // Rules are matched against the original request URL, not the redirect target.
            RedirectResult result = (RedirectResult) config.match(rawUrlString);
            if (result == null) {
                return targetUrl;
            }

            if (!result.enabled) {
                return targetUrl;
            }
        } catch (Throwable t)  {
            t.printStackTrace();
        } finally {
            lock.readLock().unlock();
        }

        HttpUrl dispatched = null;
        try {

            // The dispatch request carries the target URL, the caller's method and an empty header
            // list.
            List<Header> headers = new ArrayList<Header>();
            DispatchRequest request = new DispatchRequest(targetUrl.toString(), method, headers);
            DispatchResult dispatchResult =
                    UrlDispatcher.getInstance()
                            .dispatch(request);
            String url = null;
            // A result whose url fails validation is treated the same as having no result.
            if (dispatchResult != null && UrlUtils.isValidUrl(dispatchResult.url)) {
                url = dispatchResult.url;
            }
            if (TextUtils.isEmpty(url)) {
                return targetUrl;
            }

            dispatched = HttpUrl.parse(url);
            if (dispatched == null) {
                return targetUrl;
            }

            if (callback != null) {
                DispatchInfo stats = new DispatchInfo();
                stats.success = true;
                stats.costMillis = 0;
                stats.strategy = 0;
                stats.retryCount = 0;
                stats.cached = false;
                stats.resultUrl = dispatched.toString();
                stats.name = "redirect_dispatch_" + targetUrl.host();
                // The last argument is true when the dispatched URL string differs from the
                // target's string; a dispatcher that returns the target unchanged reports false.
                callback.onDispatch(method, stats, !url.equals(targetUrl.toString()));
            }
            return dispatched;
        } catch (Throwable t)  {
            t.printStackTrace();
        }
        return dispatched;
    }
}
