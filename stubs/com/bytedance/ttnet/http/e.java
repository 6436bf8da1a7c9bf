/* Stand-in for TTNet's request context (not the real library): per-call timeouts in milliseconds, carried as @ExtraInfo. */
package com.bytedance.ttnet.http;

public class e {
    public long socket_connect_timeout;
    public long socket_read_timeout;
    public long socket_write_timeout;
    /** The whole call, connect to last byte. */
    public long protect_timeout;
}
