// Stand-in for Retrofit's CallAdapter: turns the raw call into the method's return type.
package m8;

import java.lang.reflect.Type;

public interface CallAdapter<R, T> {
    Type responseType();

    T adapt(Call<R> call);

    abstract class Factory {
        // null when the return type is not handled
        public abstract CallAdapter<?, ?> get(Type returnType);
    }
}
