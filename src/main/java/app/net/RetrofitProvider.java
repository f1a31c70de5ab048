/*
 * Builds Retrofit clients for the API, each backed by a new OkHttpClient with a Gson converter, an
 * AuthInterceptor and body-level logging. Gson is created lazily, once per provider, and reused on
 * every createRetrofit call. The preferences store is public so AuthInterceptor can read the token
 * and user when a request is made. The authorized argument decides whether those credentials are
 * attached.
 */
package app.net;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import app.di.module.NetworkModule;
import app.information.PreferencesStore;
import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider {
    public final Lazy<Gson> gson;
    public final PreferencesStore sharedPreferencesService;

    public RetrofitProvider(PreferencesStore preferencesStore) {
        Intrinsics.checkNotNullParameter(preferencesStore, "sharedPreferencesService");
        this.sharedPreferencesService = preferencesStore;
        this.gson = LazyKt.lazy(GsonFactory.INSTANCE);
    }

    public final Retrofit createRetrofit(boolean authorized) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(NetworkModule.baseUrl("https://api.example/api/"));
        Retrofit.Builder converterBuilder = builder.addConverterFactory(GsonConverterFactory.create(this.gson.getValue()));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs request and response headers and bodies.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        // Keep credentials out of the request log
        loggingInterceptor.redactHeader("Api-Key");
        loggingInterceptor.redactHeader("Authorization");
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connect, read and write each time out after 60 seconds.
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        // build then newBuilder carries the timeout settings into the builder that receives the
        // interceptors.
        OkHttpClient.Builder newClientBuilder = clientBuilder.build().newBuilder();
        // The AuthInterceptor is added before the logger, so the logged request already has the
        // added headers, with the Api-Key and Authorization values redacted.
        return converterBuilder.client(newClientBuilder.addInterceptor(new AuthInterceptor(authorized, this)).addInterceptor(loggingInterceptor).build()).build();
    }
}
