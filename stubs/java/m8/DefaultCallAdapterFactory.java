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

    // A call is enqueued once, so it can keep the callback and the outcome it hands on
    final class ExecutorCall implements b_2<Object>, d_2<Object>, Runnable {
        final b_2<Object> delegate;
        d_2<Object> callback;
        z_2<Object> response;
        Throwable failure;

        ExecutorCall(b_2<Object> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void enqueue(d_2<Object> callback) {
            this.callback = callback;
            delegate.enqueue(this);
        }

        @Override
        public void b(b_2<Object> call, z_2<Object> response) {
            this.response = response;
            callbackExecutor.execute(this);
        }

        @Override
        public void a(b_2<Object> call, Throwable t) {
            failure = t;
            callbackExecutor.execute(this);
        }

        @Override
        public void run() {
            if (failure == null) {
                callback.b(this, response);
            } else {
                callback.a(this, failure);
            }
        }
    }
}
