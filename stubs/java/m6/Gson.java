// Stand-in for Gson's Gson: configures a served com.google.gson.Gson that does the parsing.
package m6;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import o6.Excluder;

public final class Gson {
    public final com.google.gson.Gson gson;

    public Gson(Excluder excluder, FieldNamingPolicy fieldNamingPolicy, Map<Type, Object> instanceCreators,
            boolean htmlSafe, LongSerializationPolicy longSerializationPolicy, List<TypeAdapterFactory> factories) {
        // The excluder argument is ignored; the built Gson applies its own default exclusions.
        GsonBuilder builder = new GsonBuilder()
                .setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.valueOf(fieldNamingPolicy.name()))
                .setLongSerializationPolicy(com.google.gson.LongSerializationPolicy.valueOf(longSerializationPolicy.name()));
        for (Map.Entry<Type, Object> entry : instanceCreators.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        // The list comes newest first and GsonBuilder reverses registrations itself, so register oldest first
        for (int i = factories.size() - 1; i >= 0; i--) {
            builder.registerTypeAdapterFactory(factories.get(i));
        }
        if (!htmlSafe) {
            builder.disableHtmlEscaping();
        }
        gson = builder.create();
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
