// Stand-in for OkHttp's Response: the status code and body text of a finished request.
package x7;

public final class Response {
    public final int code;
    public final String body;

    public Response(int code, String body) {
        this.code = code;
        this.body = body;
    }

    // Whether the request succeeded (a 2xx code)
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
