// Stand-in for OkHttp's HttpLoggingInterceptor: how much of each exchange the client logs
// (1 NONE, 2 BASIC, 3 HEADERS, 4 BODY).
package j8;

public final class HttpLoggingInterceptor {
    public int level = 1;
}
