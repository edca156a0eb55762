// Stand-in for Retrofit's Response: the HTTP response and its body, null when unsuccessful.
package m8;

public final class z_2<T> {
    public final x7.Response a;
    public final T b;

    public z_2(x7.Response a, T b) {
        this.a = a;
        this.b = b;
    }
}
