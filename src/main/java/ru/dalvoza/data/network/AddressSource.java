package ru.dalvoza.data.network;

import java.io.IOException;

import core.HttpClient;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The base-url interceptor: sends each request to the server chosen now
 * ({@link HttpClient#getCurrentServer()}, which the debug screen can switch while the Retrofit
 * built for the old one is kept), by taking scheme, host and port from that server's API address.
 * A request marked with "X-BaseUrlInterceptor-Skip" (a whole URL such as a file download) goes out
 * unchanged, without the marker. The network settings are kept for the graph's wiring.
 */
public final class AddressSource implements Interceptor {

    static final String SKIP_HEADER = "X-BaseUrlInterceptor-Skip";

    public final HttpClient httpClient;

    public final NetworkSettings networkSettings;

    public AddressSource(HttpClient httpClient, NetworkSettings networkSettings) {
        this.httpClient = httpClient;
        this.networkSettings = networkSettings;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header(SKIP_HEADER) != null) {
            return chain.proceed(request.newBuilder().removeHeader(SKIP_HEADER).build());
        }
        HttpUrl server = HttpUrl.parse(this.httpClient.getCurrentServer().getApiUrl());
        if (server == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
