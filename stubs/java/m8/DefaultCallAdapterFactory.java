// Stand-in for Retrofit's DefaultCallAdapterFactory: b_2<T> results, called back on an executor.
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
        final Type responseType = Retrofit.parameterOf(returnType, b_2.class);
        if (responseType == null) {
            return null;
        }
        return new CallAdapter<Object, b_2<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public b_2<Object> adapt(b_2<Object> call) {
                return new ExecutorCall(call);
            }
        };
    }

    final class ExecutorCall implements b_2<Object> {
        final b_2<Object> delegate;

        ExecutorCall(b_2<Object> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void enqueue(final d_2<Object> callback) {
            delegate.enqueue(new d_2<Object>() {
                @Override
                public void b(b_2<Object> call, final z_2<Object> response) {
                    callbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.b(ExecutorCall.this, response);
                        }
                    });
                }

                @Override
                public void a(b_2<Object> call, final Throwable t) {
                    callbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(ExecutorCall.this, t);
                        }
                    });
                }
            });
        }
    }
}
