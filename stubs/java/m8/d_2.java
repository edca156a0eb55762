// Stand-in for Retrofit's Callback: b gets any HTTP response, a gets a failure to get one.
package m8;

public interface d_2<T> {
    void b(b_2<T> call, z_2<T> response);

    void a(b_2<T> call, Throwable t);
}
