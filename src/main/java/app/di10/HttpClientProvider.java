/*
 * Produces an OkHttp client builder. On each get() it asks HttpClientModule to build one from a
 * TlsConfig, an interceptor and a logging interceptor, each fetched from its own provider.
 * RetrofitProvider takes this builder to make the client.
 */
package app.di10;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientProvider implements injection.Factory {

    public final HttpClientModule moduleFactory;

    public final javax.inject.Provider<TlsConfig> configProvider;

    public final AuthFlowFactory okHttpProvider;

    public final LoggingFactory loggingProvider;

    public HttpClientProvider(HttpClientModule moduleFactory, javax.inject.Provider configProvider, AuthFlowFactory okHttpProvider, LoggingFactory loggingProvider) {
        this.moduleFactory = moduleFactory;
        this.configProvider = configProvider;
        this.okHttpProvider = okHttpProvider;
        this.loggingProvider = loggingProvider;
    }

    @Override
    public final Object get() {
        return this.moduleFactory.buildOkHttpBuilder(this.configProvider.get(), (okhttp3.Interceptor) this.okHttpProvider.get(), (HttpLoggingInterceptor) this.loggingProvider.get());
    }
}
