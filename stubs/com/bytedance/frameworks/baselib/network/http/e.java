/* Stand-in for the network library's NetworkParams hooks (not the real library): the app's API and monitor hooks TTNet calls. */
package com.bytedance.frameworks.baselib.network.http;

import java.util.Map;

public class e {

    /** Api process hook: common parameters and the end of each API call. */
    public interface b<T> {
        /** An API call ended well after the given milliseconds. */
        void a(String url, long duration, T info);

        /** An API call failed after the given milliseconds. */
        void a(String url, Throwable throwable, long duration, T info);

        /** The URL with the common parameters added. */
        String a(String url, boolean isApi);

        String a(String url, boolean isApi, Object... extra);

        Map<String, String> a(int scene);

        /** The common parameters to add to this URL at this level. */
        Map<String, String> a(String url, boolean isApi, int level);

        /** Puts the common parameters into the map. */
        void a(Map<String, String> params, boolean isHttps);

        /** Waits until the device is registered. */
        void a();
    }

    /** Monitor process hook: the timing and result of each API call. */
    public interface c<T> {
        void a(long duration, long sendTime, String url, String traceCode, T info);

        void a(long duration, long sendTime, String url, String traceCode, T info, Throwable throwable);
    }
}
