// Stand-in for Retrofit's CompletableFutureCallAdapterFactory: CompletableFuture<T> results.
package m8;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

public final class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {
    public static final CompletableFutureCallAdapterFactory INSTANCE = new CompletableFutureCallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(Type returnType) {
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
            public CompletableFuture<Object> adapt(b_2<Object> call) {
                final CompletableFuture<Object> future = new CompletableFuture<>();
                call.enqueue(new d_2<Object>() {
                    @Override
                    public void b(b_2<Object> call, z_2<Object> response) {
                        if (response.a.d()) {
                            future.complete(response.b);
                        } else {
                            future.completeExceptionally(new IOException("HTTP " + response.a.code));
                        }
                    }

                    @Override
                    public void a(b_2<Object> call, Throwable t) {
                        future.completeExceptionally(t);
                    }
                });
                return future;
            }
        };
    }
}
