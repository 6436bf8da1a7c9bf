/*
 * Supplies an in-memory text part whose header name is built by the same quoted-attribute helper
 * that file parts use.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

class ParamsTypedOutput implements TypedOutput {
    private final Map<String, String> params;
    private final String content;
    private final String fileName;

    ParamsTypedOutput(String fileName, String content, Map<String, String> params) {
        this.fileName = fileName;
        this.params = params;
        // Null content becomes "", so length and writeTo never see null.
        this.content = content == null ? "" : content;
    }

    @Override
    public String fileName() {
        return FilePartTypedOutput.buildDisposition(fileName, params);
    }

    @Override
    public String mimeType() {
        return "text/plain";
    }

    @Override
    public long length() {
        // Encodes with the same default charset as writeTo, so the declared length matches the
        // bytes written.
        return content.getBytes().length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content.getBytes());
    }

    @Override
    public String md5Stub() {
        return null;
    }
}
