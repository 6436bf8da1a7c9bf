/*
 * Wraps a TypedFile as a multipart part whose reported file name also carries extra quoted
 * attributes. Length, MIME type, body bytes and md5 stub all pass through to the wrapped file. The
 * static helpers are shared with ParamsTypedOutput and reject values that could break the header
 * line.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

class FilePartTypedOutput implements TypedOutput {
    private static final char CR = '\r';
    private static final char LF = '\n';

    private final TypedFile file;
    private final Map<String, String> params;

    FilePartTypedOutput(TypedFile file, Map<String, String> params) {
        this.file = file;
        this.params = params;
    }

    @Override
    public String fileName() {
        return buildDisposition(file.fileName(), params);
    }

    @Override
    public String mimeType() {
        return file.mimeType();
    }

    @Override
    public long length() {
        return file.length();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        file.writeTo(out);
    }

    @Override
    public String md5Stub() {
        return file.md5Stub();
    }

    static String buildDisposition(String fileName, Map<String, String> params) {
        // For example, fileName a.log with params {logtype=crash} builds a.log"; logtype="crash"
        // and then the trailing quote is cut, returning a.log"; logtype="crash. With no params,
        // a.log" becomes a.log. Attributes appear in the map's iteration order.
        StringBuilder out = new StringBuilder(escapeValue(fileName)).append('"');
        for (Map.Entry<String, String> entry : params.entrySet()) {
            out.append("; ")
                    .append(checkAttributeName(entry.getKey()))
                    .append("=\"")
                    .append(escapeValue(entry.getValue()))
                    .append('"');
        }
        // At this point the builder always ends with an appended quote, so exactly that one
        // character is removed.
        if (out.length() > 0 && out.charAt(out.length() - 1) == '"') {
            out.deleteCharAt(out.length() - 1);
        }
        return out.toString();
    }

    static String escapeValue(String value) {
        if (value == null) {
            throw new IllegalArgumentException("multipart disposition value is null");
        }
        // CR or LF would end the header line early, so they are refused rather than escaped.
        if (value.indexOf(CR) >= 0 || value.indexOf(LF) >= 0) {
            throw new IllegalArgumentException("multipart disposition value contains CR/LF");
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of a
        // quote is not doubled again.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static String checkAttributeName(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("multipart disposition attribute name is empty");
        }
        // Attribute names are not escaped, so any character that could split or end a key=value
        // pair is refused.
        if (name.indexOf(CR) >= 0
                || name.indexOf(LF) >= 0
                || name.indexOf('=') >= 0
                || name.indexOf('"') >= 0
                || name.indexOf(';') >= 0) {
            throw new IllegalArgumentException("multipart disposition attribute name is invalid");
        }
        return name;
    }
}
