/*
 * Contract that returns an auth header string for a given flag and accepts an OkHttp response.
 */
package app.di10;

import org.jetbrains.annotations.NotNull;

public interface AuthTokenStore {

    @NotNull
    String getAuthHeader(boolean isAuth);

    void setRequestInterceptor(@NotNull okhttp3.Response interceptor);
}
