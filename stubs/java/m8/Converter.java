// Stand-in for Retrofit's Converter: turns a response body into the method's result type.
package m8;

import java.lang.reflect.Type;

public interface Converter<T> {
    T convert(String body);

    abstract class Factory {
        // null when this factory does not handle the type
        public abstract Converter<?> responseBodyConverter(Type type, Retrofit retrofit);
    }
}
