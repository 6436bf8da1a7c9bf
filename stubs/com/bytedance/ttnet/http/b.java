/* Stand-in for TTNet's request info (not the real library): what TTNet knows of one API call, handed to the hooks. */
package com.bytedance.ttnet.http;

public class b {
    public String url;
    public int status;
    public long requestStart;
    public long requestEnd;
}
