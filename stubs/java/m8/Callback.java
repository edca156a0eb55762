// Stand-in for Retrofit's Callback: onResponse gets any HTTP response, onFailure a failure to get
// one.
package m8;

public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
