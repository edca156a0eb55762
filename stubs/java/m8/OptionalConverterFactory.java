// Stand-in for Retrofit's OptionalConverterFactory: Optional<X> wraps whatever converts X.
package m8;

import java.lang.reflect.Type;
import java.util.Optional;

public final class OptionalConverterFactory extends Converter.Factory {
    public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();

    @Override
    public Converter<?> responseBodyConverter(Type type, Retrofit retrofit) {
        Type inner = Retrofit.parameterOf(type, Optional.class);
        if (inner == null) {
            return null;
        }
        // Unlike Retrofit, which also passes the method's annotations, this lookup passes only the
        // inner type.
        final Converter<?> converter = retrofit.responseBodyConverter(inner);
        return new Converter<Optional<?>>() {
            @Override
            public Optional<?> convert(String body) {
                return Optional.ofNullable(converter.convert(body));
            }
        };
    }
}
