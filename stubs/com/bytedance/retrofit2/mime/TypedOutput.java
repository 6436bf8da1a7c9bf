/* Stand-in for the retrofit fork's TypedOutput (not the real library): a request body or part to write. */
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;

public interface TypedOutput {
    String mimeType();

    /** Length in bytes, or -1 when unknown. */
    long length();

    void writeTo(OutputStream out) throws IOException;
}
