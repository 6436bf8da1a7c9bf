/* Stand-in for the retrofit fork's TypedInput (not the real library): a response or part body to read. */
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.InputStream;

public interface TypedInput {
    String mimeType();

    long length();

    InputStream in() throws IOException;
}
