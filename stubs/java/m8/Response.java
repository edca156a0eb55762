// Stand-in for Retrofit's Response: the HTTP response and its body, null when unsuccessful.
package m8;

public final class Response<T> {
    private final x7.Response rawResponse;
    private final T body;

    public Response(x7.Response rawResponse, T body) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    public x7.Response raw() {
        return rawResponse;
    }

    public T body() {
        return body;
    }
}
