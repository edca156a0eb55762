// Stand-in for Retrofit's BuiltInConverters: a Void result ignores the body.
package m8;

import java.lang.reflect.Type;

public final class BuiltInConverters extends Converter.Factory {
    @Override
    public Converter<?> responseBodyConverter(Type type, Retrofit retrofit) {
        // Only Void is handled here; Retrofit's also handles ResponseBody and Kotlin's Unit.
        if (type != Void.class) {
            return null;
        }
        return new Converter<Void>() {
            @Override
            public Void convert(String body) {
                return null;
            }
        };
    }
}
