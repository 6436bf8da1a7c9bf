/*
 * Turns the many level-specific overloads of the logging API into one call: log(type, level, tags,
 * throwable, format, objects). Each short overload fills a missing argument with a default and
 * forwards to a longer one. A missing tag list becomes null and a missing type becomes 0, so every
 * chain ends in a single overload that passes a fixed level number. Separately, a shared static
 * factory hands out a LogWriter through getLogger().
 */
package com.bytedance.applog.log;

import java.util.List;

/**
 * Levels passed to log(): 0 verbose, 1 debug, 2 info, 3 warn, 4 error, 5 fatal.
 */
public class DefaultLogger extends LogFacade {
    /**
     * Static, so every DefaultLogger and subclass shares the same factory. Its create() forwards
     * to createWriter(), which builds a LogWriterImpl.
     */
    private static final SingletonFactory<LogWriter> loggerProvider = new SingletonFactory<LogWriter>() {

        @Override
        protected LogWriter create(Object... args) {
            return createWriter(args);
        }

        protected LogWriter createWriter(Object... args) {
            return new LogWriterImpl();
        }
    };

    /**
     * The factory's get() is the only way callers reach the writer; the class never builds a
     * LogWriterImpl directly.
     */
    public static LogWriter getLogger() {
        return loggerProvider.get();
    }

    @Override
    public void verbose(String format, Object... objects) {
        // The null binds to the List tags parameter, not to the type or format. For example,
        // verbose("x=%d", 5) becomes verbose(null, "x=%d", 5), then verbose(0, null, "x=%d", 5),
        // then log(0, 0, null, null, ...).
        verbose(null, format, objects);
    }

    @Override
    public void verbose(List<String> tags, String format, Object... objects) {
        verbose(0, tags, format, objects);
    }

    @Override
    public void verbose(int type, String format, Object... objects) {
        verbose(type, null, format, objects);
    }

    @Override
    public void verbose(int type, List<String> tags, String format, Object... objects) {
        // Level 0 is verbose. Verbose, info, debug and warn always pass a null throwable.
        log(type, 0, tags, null, format, objects);
    }

    @Override
    public void info(String format, Object... objects) {
        info(null, format, objects);
    }

    @Override
    public void info(List<String> tags, String format, Object... objects) {
        info(0, tags, format, objects);
    }

    @Override
    public void info(int type, String format, Object... objects) {
        info(type, null, format, objects);
    }

    @Override
    public void info(int type, List<String> tags, String format, Object... objects) {
        // Info is level 2 and debug is level 1, so the order of the methods in this class is not
        // the order of the levels.
        log(type, 2, tags, null, format, objects);
    }

    @Override
    public void debug(String format, Object... objects) {
        debug(null, format, objects);
    }

    @Override
    public void debug(List<String> tags, String format, Object... objects) {
        debug(0, tags, format, objects);
    }

    @Override
    public void debug(int type, String format, Object... objects) {
        debug(type, null, format, objects);
    }

    @Override
    public void debug(int type, List<String> tags, String format, Object... objects) {
        log(type, 1, tags, null, format, objects);
    }

    @Override
    public void warn(String format, Object... objects) {
        warn(null, format, objects);
    }

    @Override
    public void warn(List<String> tags, String format, Object... objects) {
        warn(0, tags, format, objects);
    }

    @Override
    public void warn(int type, String format, Object... objects) {
        warn(type, null, format, objects);
    }

    @Override
    public void warn(int type, List<String> tags, String format, Object... objects) {
        // Warn is level 3, the highest level without a throwable argument.
        log(type, 3, tags, null, format, objects);
    }

    @Override
    public void error(String format, Throwable throwable, Object... objects) {
        error(null, format, throwable, objects);
    }

    @Override
    public void error(List<String> tags, String format, Throwable throwable, Object... objects) {
        error(0, tags, format, throwable, objects);
    }

    @Override
    public void error(int type, String format, Throwable throwable, Object... objects) {
        error(type, null, format, throwable, objects);
    }

    @Override
    public void error(int type, List<String> tags, String format, Throwable throwable, Object... objects) {
        // Error is level 4 and the only level here that forwards a caller-supplied throwable.
        log(type, 4, tags, throwable, format, objects);
    }

    @Override
    public void error(String format, Object... objects) {
        // With a String first argument, the null resolves to the Throwable overload, so the call
        // continues as an error with no throwable.
        error(format, null, objects);
    }

    @Override
    public void error(List<String> tags, String format, Object... objects) {
        error(tags, format, null, objects);
    }

    @Override
    public void error(int type, String format, Object... objects) {
        // The null resolves to the List tags overload, not error(int, String, Throwable, ...),
        // because format is a String and cannot fill a Throwable slot. The call then passes
        // through the next overload, which adds the null throwable.
        error(type, null, format, objects);
    }

    @Override
    public void error(int type, List<String> tags, String format, Object... objects) {
        error(type, tags, format, null, objects);
    }

    @Override
    public void fatal(String format, Throwable throwable, Object... objects) {
        // Fatal offers no tags or type overloads: type is fixed at 0, tags at null, and the level
        // is 5.
        log(0, 5, null, throwable, format, objects);
    }
}
