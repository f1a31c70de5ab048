/*
 * Adds headers to each outgoing OkHttp request before it is sent. A fixed Api-Key and an Android
 * app-version header are always added. When the interceptor was built as authorized, it also adds
 * an Authorization token and a user Id, read from the provider's preferences store at request
 * time. The rebuilt request is then passed on through chain.proceed.
 */
package app.net;

import com.securepreferences.SecurePreferences;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.model.auth.User;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    public final boolean authorized;
    public final RetrofitProvider provider;

    public AuthInterceptor(boolean authorized, RetrofitProvider retrofitProvider) {
        this.authorized = authorized;
        this.provider = retrofitProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request.Builder requestBuilder = chain.request().newBuilder().addHeader("Api-Key", "API_KEY_PLACEHOLDER").addHeader("app-version-android", "40");
        // Unauthorized clients skip the preferences lookup, so only the two fixed headers are
        // sent.
        if (this.authorized) {
            SecurePreferences prefs = this.provider.sharedPreferencesService.getSecurePreferences();
            String userId = null;
            String token = prefs.getString("user_token", "");
            // A missing token or user falls back to an empty string, so addHeader never gets null
            // and both headers are still sent, just empty.
            if (token == null) {
                token = "";
            }
            User user = this.provider.sharedPreferencesService.getUser();
            if (user != null) {
                userId = user.getId();
            }
            if (userId == null) {
                userId = "";
            }
            requestBuilder.addHeader("Authorization", token);
            requestBuilder.addHeader("Id", userId);
        }
        return chain.proceed(requestBuilder.build());
    }
}
