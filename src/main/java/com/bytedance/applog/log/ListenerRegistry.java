/*
 * Keeps two process-wide static collections of LogListener: an unnamed set and a map keyed by
 * name. Both can be filled and iterated, but dispatch() delivers records only to the unnamed set.
 * Both collections are concurrent, so listeners can be added while other threads dispatch or
 * iterate.
 */
package com.bytedance.applog.log;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerRegistry {
    /**
     * The set drops a duplicate listener. Its iterator works on a snapshot, so a listener added
     * during dispatch misses the record in flight.
     */
    private static final CopyOnWriteArraySet<LogListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Putting an existing name replaces its listener. ConcurrentHashMap throws
     * NullPointerException for a null name or a null listener.
     */
    private static final Map<String, LogListener> namedListeners = new ConcurrentHashMap<>();

    public static void addListener(LogListener listener) {
        listeners.add(listener);
    }

    public static void putListener(String name, LogListener listener) {
        namedListeners.put(name, listener);
    }

    /**
     * True only when both collections are empty.
     */
    public static boolean isEmpty() {
        return listeners.isEmpty() && namedListeners.isEmpty();
    }

    public static Iterator<LogListener> listenerIterator() {
        return listeners.iterator();
    }

    public static Iterator<LogListener> namedListenerIterator() {
        return namedListeners.values().iterator();
    }

    public static LogListener getListener(String name) {
        // A null or empty name returns null without a map lookup. This also avoids the
        // NullPointerException that ConcurrentHashMap.get(null) throws.
        return isValidName(name) ? namedListeners.get(name) : null;
    }

    // Only the unnamed listeners receive dispatched records.
    public static void dispatch(LogRecord record) {
        if (record == null) {
            return;
        }
        if (listeners.isEmpty()) {
            return;
        }
        for (Iterator<LogListener> it = listenerIterator(); it.hasNext(); ) {
            // Listeners run on the caller's thread in set order. An exception from one propagates
            // out of dispatch and stops the rest.
            it.next().onRecord(record);
        }
    }

    private static boolean isValidName(String name) {
        return name != null && name.length() > 0;
    }
}
