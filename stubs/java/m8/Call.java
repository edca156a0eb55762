// Stand-in for Retrofit's Call: a request whose outcome arrives through a callback.
package m8;

public interface Call<T> {
    void enqueue(Callback<T> callback);
}
