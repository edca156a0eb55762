// Stand-in for Retrofit's DefaultCallAdapterFactory: Call<T> results, called back on an executor.
package m8;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class DefaultCallAdapterFactory extends CallAdapter.Factory {
    public final Executor callbackExecutor;

    public DefaultCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType) {
        // A raw Call gives null here, where Retrofit throws.
        final Type responseType = Retrofit.parameterOf(returnType, Call.class);
        if (responseType == null) {
            return null;
        }
        return new CallAdapter<Object, Call<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                return new ExecutorCall(call);
            }
        };
    }

    final class ExecutorCall implements Call<Object> {
        final Call<Object> delegate;

        ExecutorCall(Call<Object> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void enqueue(final Callback<Object> callback) {
            delegate.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, final Response<Object> response) {
                    callbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(ExecutorCall.this, response);
                        }
                    });
                }

                @Override
                public void onFailure(Call<Object> call, final Throwable t) {
                    callbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(ExecutorCall.this, t);
                        }
                    });
                }
            });
        }
    }
}
