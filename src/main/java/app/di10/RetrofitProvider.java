/*
 * Makes the HTTP client: each get() takes an OkHttpClient.Builder from HttpClientProvider and
 * hands it to HttpClientModule.buildClient.
 */
package app.di10;

public final class RetrofitProvider implements dagger.internal.Factory<Object> {

    public final HttpClientModule moduleFactory;

    public final HttpClientProvider httpClientProvider;

    public RetrofitProvider(HttpClientModule moduleFactory, HttpClientProvider httpClientProvider) {
        this.moduleFactory = moduleFactory;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public final Object get() {
        return this.moduleFactory.buildClient((okhttp3.OkHttpClient.Builder) this.httpClientProvider.get());
    }
}
