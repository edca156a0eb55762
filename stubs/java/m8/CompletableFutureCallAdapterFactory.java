// Stand-in for Retrofit's CompletableFutureCallAdapterFactory: CompletableFuture<T> results.
package m8;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

public final class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {
    public static final CompletableFutureCallAdapterFactory INSTANCE = new CompletableFutureCallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(Type returnType) {
        // A raw CompletableFuture gives null here, where Retrofit throws, and a Response<T>
        // argument is not unwrapped.
        final Type responseType = Retrofit.parameterOf(returnType, CompletableFuture.class);
        if (responseType == null) {
            return null;
        }
        return new CallAdapter<Object, CompletableFuture<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public CompletableFuture<Object> adapt(Call<Object> call) {
                final CompletableFuture<Object> future = new CompletableFuture<>();
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (response.raw().isSuccessful()) {
                            future.complete(response.body());
                        } else {
                            // Retrofit fails the future with HttpException, which keeps the
                            // response, rather than IOException.
                            future.completeExceptionally(new IOException("HTTP " + response.raw().code));
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        future.completeExceptionally(t);
                    }
                });
                return future;
            }
        };
    }
}
