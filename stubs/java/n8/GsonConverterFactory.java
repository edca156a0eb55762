// Stand-in for Retrofit's GsonConverterFactory: reads any response body as JSON with Gson.
package n8;

import java.lang.reflect.Type;

import m6.Gson;
import m8.Converter;
import m8.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?> responseBodyConverter(final Type type, Retrofit retrofit) {
        return new Converter<Object>() {
            @Override
            public Object convert(String body) {
                return gson.fromJson(body, type);
            }
        };
    }
}
