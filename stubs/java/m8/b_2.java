// Stand-in for Retrofit's Call: a request whose outcome arrives through a callback.
package m8;

public interface b_2<T> {
    void enqueue(d_2<T> callback);
}
