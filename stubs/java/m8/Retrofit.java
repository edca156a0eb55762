// Stand-in for Retrofit's Retrofit: turns @GET interface methods into calls on the HTTP client.
package m8;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.http.GET;

import x7.HttpUrl;
import x7.OkHttpClient;

public final class Retrofit {
    public final OkHttpClient client;
    public final HttpUrl baseUrl;
    public final List<Converter.Factory> converterFactories;
    public final List<CallAdapter.Factory> callAdapterFactories;
    public boolean validateEagerly = false;
    final Map<Method, ServiceMethod> serviceMethods = new ConcurrentHashMap<>();

    public Retrofit(OkHttpClient client, HttpUrl baseUrl, List<Converter.Factory> converterFactories,
            List<CallAdapter.Factory> callAdapterFactories) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.converterFactories = converterFactories;
        this.callAdapterFactories = callAdapterFactories;
    }

    public ServiceMethod loadServiceMethod(Method method) {
        ServiceMethod serviceMethod = serviceMethods.get(method);
        if (serviceMethod == null) {
            serviceMethod = new ServiceMethod(method);
            serviceMethods.put(method, serviceMethod);
        }
        return serviceMethod;
    }

    public Converter<?> responseBodyConverter(Type type) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?> converter = factory.responseBodyConverter(type, this);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("Unable to create converter for " + type);
    }

    // The type argument of raw<X>, or null when type is not a raw<X>
    static Type parameterOf(Type type, Class<?> raw) {
        // A wildcard argument comes back as is, where Retrofit reduces Call<? extends Foo> to Foo.
        return type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == raw
                ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
    }

    public final class ServiceMethod {
        final HttpUrl url;
        final CallAdapter adapter;
        final Converter<?> converter;

        ServiceMethod(Method method) {
            GET get = method.getAnnotation(GET.class);
            // Only @GET is read, so a method with Retrofit's other HTTP annotations, such as
            // @POST, also ends here.
            if (get == null) {
                throw new IllegalArgumentException("HTTP method annotation is required: " + method);
            }
            url = baseUrl.resolve(get.value());
            CallAdapter found = null;
            for (int i = 0; found == null && i < callAdapterFactories.size(); i++) {
                found = callAdapterFactories.get(i).get(method.getGenericReturnType());
            }
            if (found == null) {
                throw new IllegalArgumentException("Unable to create call adapter for " + method.getGenericReturnType());
            }
            adapter = found;
            converter = responseBodyConverter(adapter.responseType());
        }

        public Object invoke(Object[] args) {
            return adapter.adapt(new Call<Object>() {
                @Override
                public void enqueue(final Callback<Object> callback) {
                    final Call<Object> call = this;
                    // The request blocks, so it runs off the caller's (main) thread
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Response<Object> response;
                            try {
                                x7.Response raw = client.execute(url);
                                response = new Response<Object>(raw, raw.isSuccessful() ? converter.convert(raw.body) : null);
                            } catch (Exception e) {
                                // Also a body Gson cannot read
                                callback.onFailure(call, e);
                                return;
                            }
                            callback.onResponse(call, response);
                        }
                    }).start();
                }
            });
        }
    }
}
