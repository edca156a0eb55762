// Stand-in for OkHttp's HttpUrl: an absolute URL, parsed and resolved with java.net.URI.
package x7;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

public final class HttpUrl {
    public final URI uri;
    // "/mobile/" gives ["mobile", ""]: the trailing "" is how callers see a directory
    public final List<String> pathSegments;

    HttpUrl(URI uri) {
        this.uri = uri;
        this.pathSegments = Arrays.asList(uri.getRawPath().substring(1).split("/", -1));
    }

    public HttpUrl resolve(String relative) {
        // A malformed link throws IllegalArgumentException here; OkHttp's resolve returns null.
        return new HttpUrl(uri.resolve(relative));
    }

    @Override
    public String toString() {
        return uri.toString();
    }

    public static final class Builder {
        URI uri;

        public Builder parse(HttpUrl base, String input) {
            uri = base == null ? URI.create(input) : base.uri.resolve(input);
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(uri);
        }
    }
}
