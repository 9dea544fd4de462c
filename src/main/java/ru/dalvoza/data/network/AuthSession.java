package ru.dalvoza.data.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.dalvoza.data.auth.AuthEvents;
import ru.dalvoza.data.auth.RegionHolder;
import ru.dalvoza.data.registration.DeviceRegistrationStorage;
import ru.dalvoza.domain.auth.Region;

/**
 * The headers interceptor: adds the session token ("Authorization: Token key", the key the
 * verify-code answer gives) and what the server needs to know about the caller (app kind and
 * version, chosen region and company, the device's client id) to every request. A request marked
 * "auth: remove" (code sending and checking) goes without the token; one marked
 * "X-HeadersInterceptor-Skip" (a whole foreign URL) without any of these headers. A 401 answer to a
 * request that carried the token is reported to {@link AuthEvents} as an expired session.
 * The header names other than Authorization are this build's own choice.
 */
public final class AuthSession implements Interceptor {

    static final String SKIP_HEADER = "X-HeadersInterceptor-Skip";
    static final String AUTH_MARKER_HEADER = "auth";
    static final String AUTH_MARKER_REMOVE = "remove";

    public final NetworkSettings networkSettings;
    public final RegionHolder regionHolder;
    public final settings.CompanyDataSource companyDataSource;
    public final AuthEvents authEvents;
    public final DeviceRegistrationStorage registrationStorage;
    public final appinfo.ApplicationInfo applicationInfo;

    public AuthSession(NetworkSettings networkSettings, RegionHolder regionHolder, settings.CompanyDataSource companyDataSource, AuthEvents authEvents, DeviceRegistrationStorage registrationStorage, appinfo.ApplicationInfo applicationInfo) {
        this.networkSettings = networkSettings;
        this.regionHolder = regionHolder;
        this.companyDataSource = companyDataSource;
        this.authEvents = authEvents;
        this.registrationStorage = registrationStorage;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header(SKIP_HEADER) != null) {
            return chain.proceed(request.newBuilder().removeHeader(SKIP_HEADER).build());
        }
        boolean withoutToken = AUTH_MARKER_REMOVE.equalsIgnoreCase(request.header(AUTH_MARKER_HEADER));
        Request.Builder builder = request.newBuilder().removeHeader(AUTH_MARKER_HEADER);
        String token = withoutToken ? null : this.authEvents.getToken();
        boolean sendsToken = token != null && !token.isEmpty();
        if (sendsToken) {
            builder.header("Authorization", "Token " + token);
        }
        String applicationType = this.networkSettings.getApplicationType();
        if (applicationType != null) {
            builder.header("X-Application-Type", applicationType);
        }
        builder.header("X-App-Version", this.applicationInfo.getVersion());
        Region region = this.regionHolder.getRegion();
        if (region != null) {
            builder.header("X-Region", region.getId());
        }
        String company = this.companyDataSource.getCompany();
        if (company != null) {
            builder.header("X-Company", company);
        }
        String clientId = this.registrationStorage.getDalvozaClientId();
        if (clientId != null) {
            builder.header("X-Device-Id", clientId);
        }
        Response response = chain.proceed(builder.build());
        if (sendsToken && response.code() == 401) {
            this.authEvents.notifyAuthExpired();
        }
        return response;
    }
}
