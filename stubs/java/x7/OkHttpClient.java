// Stand-in for OkHttp's OkHttpClient: sends GET requests with java.net.HttpURLConnection.
package x7;

import android.util.Log;

import j8.HttpLoggingInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class OkHttpClient {
    public final Builder builder;

    public OkHttpClient(Builder builder) {
        this.builder = builder;
    }

    public Response execute(HttpUrl url) throws IOException {
        URI uri = url.uri;
        String backend = System.getProperty("runner.backend.url");
        if (backend != null) {
            // Tests point the app at the backend stand-in: same path and query, other origin
            String query = uri.getRawQuery();
            uri = URI.create(backend).resolve(uri.getRawPath() + (query == null ? "" : "?" + query));
        }
        log(2, "--> GET " + uri);
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        // Only the read timeout is applied; the connection attempt keeps HttpURLConnection's own
        // default, where OkHttp gives it 10 seconds too.
        connection.setReadTimeout(builder.readTimeout);
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            log(2, "<-- " + code + " " + uri);
            log(3, String.valueOf(connection.getHeaderFields()));
            log(4, body);
            return new Response(code, body);
        } finally {
            connection.disconnect();
        }
    }

    void log(int level, String message) {
        for (HttpLoggingInterceptor interceptor : builder.interceptors) {
            if (interceptor.level >= level) {
                Log.i("OkHttp", message);
            }
        }
    }

    public static final class Builder {
        public final List<HttpLoggingInterceptor> interceptors = new ArrayList<>();
        public int readTimeout = 10000;
        public int writeTimeout = 10000;
    }
}
