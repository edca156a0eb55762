/*
 * Builds shared objects when the process starts and exposes them through static fields. prefs is
 * the preference store the activities read and clear. apiService is a proxy implementing
 * RunnerApi, backed by a Retrofit instance. onCreate assembles Retrofit by hand: an HTTP client, a
 * base URL that must end in a slash, a Gson converter and platform call adapters. It then checks
 * the service interface and creates the proxy. The activities use MyApp.prefs and MyApp.apiService
 * directly, so they depend on this onCreate having run before them.
 */
package id.co.sellator.runner;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import m6.FieldNamingPolicy;
import m6.Gson;
import m6.LongSerializationPolicy;

import m8.BuiltInConverters;
import m8.CallAdapter;
import m8.CompletableFutureCallAdapterFactory;
import m8.DefaultCallAdapterFactory;
import m8.OptionalConverterFactory;
import m8.Platform;
import m8.Retrofit;
import m8.ServiceMethodHandler;

import n8.GsonConverterFactory;

import o6.Excluder;

import x6.RunnerApi;

import x7.HttpUrl;
import x7.OkHttpClient;

import y6.PreferenceStore;

import j8.HttpLoggingInterceptor;

import y7.Util;

public class MyApp extends MultiDexApplication {
    public static MyApp instance = null;
    public static RunnerApi apiService;
    public static PreferenceStore prefs;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installed in attachBaseContext so the secondary dex files can be loaded before onCreate
        // touches classes inside them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        prefs = new PreferenceStore(this);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.level = 4;
        OkHttpClient.Builder loggingBuilder = new OkHttpClient.Builder();
        loggingBuilder.interceptors.add(loggingInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        loggingBuilder.writeTimeout = Util.checkDuration(unit);
        loggingBuilder.readTimeout = Util.checkDuration(unit);
        new OkHttpClient(loggingBuilder);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // This client, built with default builder settings, is the one passed to Retrofit.
        OkHttpClient client = new OkHttpClient(clientBuilder);
        Platform platform = Platform.PLATFORM;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactoryList = new ArrayList<>();

        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.parse(null, "https://backend.example/mobile/");
        HttpUrl baseUrl = urlBuilder.build();
        List<String> pathSegments = baseUrl.pathSegments;
        // The last path segment is empty only when the URL ends in a slash. A base path of
        // /mobile/ gives segments mobile and an empty one, so the check passes. Without the
        // trailing slash the last segment would be mobile and construction would stop here.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        // Gson with default settings for the converter
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        int size = factories.size();
        // Both factory lists are empty, so the capacity is 0 + 0 + 3 and allFactories stays empty
        // after the reversals.
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        Gson gson = new Gson(excluder, fieldNamingPolicy, instanceCreators, true, longSerializationPolicy, allFactories);
        converterFactories.add(new GsonConverterFactory(gson));

        Executor callbackExecutor = platform.defaultCallbackExecutor();
        ArrayList callAdapterFactories = new ArrayList<>(callAdapterFactoryList);
        DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(callbackExecutor);
        // With Java 8 types, the CompletableFuture adapter is placed ahead of the default one.
        // Retrofit uses the first factory that accepts a return type, so this order decides which
        // adapter wins.
        callAdapterFactories.addAll(platform.hasJava8Types
                ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // One slot for the built-in converters, one for Gson, and one more for Optional when Java
        // 8 types exist: either 2 or 3.
        int converterCount = converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0);
        ArrayList allConverterFactories = new ArrayList<>(converterCount);
        // Built-in converters go first so they handle their own types before Gson; the Optional
        // converter, when present, goes last.
        allConverterFactories.add(new BuiltInConverters());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.hasJava8Types
                ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
                : Collections.emptyList());
        List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
        List unmodifiableCallAdapterFactories = Collections.unmodifiableList(callAdapterFactories);
        Retrofit api = new Retrofit(client, baseUrl, unmodifiableConverterFactories, unmodifiableCallAdapterFactories);

        // Validate the service interface before creating its proxy
        if (!RunnerApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks RunnerApi and all of its superinterfaces breadth-first. The walk stops at the
        // first interface with type parameters. The message also names RunnerApi when the
        // offending type is one of its parents.
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(RunnerApi.class);
        while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != RunnerApi.class) {
                    builder.append(" which is an interface of ");
                    builder.append(RunnerApi.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // Eager validation parses each abstract, non-static service method up front, so a bad
        // declaration fails at startup instead of on first call.
        if (api.validateEagerly) {
            Platform eagerPlatform = Platform.PLATFORM;
            for (Method method : RunnerApi.class.getDeclaredMethods()) {
                if (!(eagerPlatform.hasJava8Types && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    api.loadServiceMethod(method);
                }
            }
        }

        // Every call on apiService is dispatched through ServiceMethodHandler to the Retrofit
        // instance built above.
        apiService = (RunnerApi) Proxy.newProxyInstance(RunnerApi.class.getClassLoader(),
                new Class[]{RunnerApi.class}, new ServiceMethodHandler(api));

    }
}
