/*
 * Supplies shared static helpers: two independent increasing id sequences seeded once at class
 * load, a formatted current timestamp, and a character splitter.
 */
package com.bytedance.applog.monitor.v3;

import android.os.SystemClock;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class MonitorUtils {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private static final AtomicLong idCounter;
    private static final AtomicLong altIdCounter;
    static {
        // The seed mixes seconds since boot with a random 0 to 98 and leaves five trailing digits
        // for increments; 1234 s with random 7 gives (123400 + 7) * 100000 = 12340700000, so the
        // first nextId is 12340700001.
        long elapsedSeconds = SystemClock.elapsedRealtime() / 1000;

        SecureRandom random = new SecureRandom();
        int randomPart = random.nextInt(99);

        long startId = (elapsedSeconds * 100 + randomPart) * 100000;
        idCounter = new AtomicLong(startId);
        altIdCounter = new AtomicLong(startId);
    }

    public static long nextId() {
        return idCounter.incrementAndGet();
    }

    public static long nextAltId() {
        return altIdCounter.incrementAndGet();
    }

    public static String nextIdString() {
        return String.valueOf(nextId());
    }

    /**
     * Synchronized because the one shared SimpleDateFormat is not safe for concurrent use.
     */
    public static synchronized String currentDateTime() {
        return dateFormat.format(new Date());
    }

    /**
     * Keeps empty pieces and always adds the tail after the last separator; "a,,b," split on ','
     * gives a, "", b, "".
     */
    public static List<String> split(String filter, char sep) {
        if (filter == null || filter.isEmpty()) {
            return new ArrayList<>();
        }

        int len = filter.length();
        int s = 0, e = 0;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            if (filter.charAt(i) == sep) {
                list.add(filter.substring(s, e));
                s = e + 1;
            }
            e += 1;
        }
        if (s <= len) {
            list.add(filter.substring(s));
        }
        return list;
    }
}
