/*
 * Holds an HTTP status, or -1 on local failure, together with the response body text.
 */
package gsdk.impl.main.DEFAULT;

class UploadResult {
    final int statusCode;
    final String body;

    UploadResult(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
