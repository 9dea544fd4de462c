/*
 * Builds the OkHttp client used for network calls and the interceptor that handles session data.
 * createRequestHandler wires this module, a token store and tracing helpers into a
 * SessionInterceptor, and passes the module itself so the interceptor can reach the shared
 * cookiePair. buildOkHttpBuilder sets the timeout, TLS, a hostname verifier and the interceptors.
 * That builder is then given to buildClient, which replaces the hostname verifier and adds
 * certificate pinning before building.
 */
package app.di10

import java.util.concurrent.TimeUnit
import kotlin.collections.emptyList
import kotlin.Pair
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.payment2.MetricUtil
import app.payment2.SPayDataContract
import app.di10.DynatraceInitializer as GlobalExceptionHandler
import app.di10.TraceIds as B3HeaderBuilder
import app.di10.DefaultHostnameVerifier as SdkHostnameVerifier

class HttpClientModule {
    /**
     * Mutable and shared with every interceptor this module creates, because createRequestHandler
     * passes this module to it.
     */
    var cookiePair: Pair<String, String> = Pair("", "")

    fun createRequestHandler(
        globalExceptionHandler: GlobalExceptionHandler,
        b3HeaderBuilder: B3HeaderBuilder,
        sPayDataContract: SPayDataContract,
        setCookieUtil: AuthTokenStore,
        metricUtil: MetricUtil
    ): SessionInterceptor {
        val interceptor = SessionInterceptor(
            this,
            setCookieUtil,
            sPayDataContract,
            b3HeaderBuilder,
            globalExceptionHandler
        )

        return interceptor
    }

    companion object {

        @JvmStatic
        fun buildOkHttpBuilder(
            sslInteractor: TlsConfig,
            interceptor: Interceptor,
            loggingInterceptor: HttpLoggingInterceptor
        ): OkHttpClient.Builder {
            val builder = OkHttpClient().newBuilder()

            // Only the read timeout is changed; 20000 ms is 20 seconds.
            builder.readTimeout(20000L, TimeUnit.MILLISECONDS)

            val trustManager = sslInteractor.getTrustManager()
            val sslSocketFactory = sslInteractor.getSslContext().socketFactory
            // The trust manager is passed together with the socket factory so OkHttp validates
            // certificate chains with the same trust configuration.
            builder.sslSocketFactory(sslSocketFactory, trustManager)

            builder.hostnameVerifier(SdkHostnameVerifier())

            // An application interceptor runs once per call, outside redirects and retries. The
            // logging interceptor is added as a network interceptor, so it sees each request as
            // actually sent over the connection.
            builder.addInterceptor(interceptor)

            builder.addNetworkInterceptor(loggingInterceptor)

            return builder
        }

        @JvmStatic
        fun buildClient(okHttpBuilder: OkHttpClient.Builder): OkHttpClient {
            val trustedHosts = emptyList<String>()
            val hostnameVerifier = TrustedHostsVerifier(trustedHosts)

            // Overrides the verifier set in buildOkHttpBuilder, because the builder keeps only the
            // last verifier set.
            okHttpBuilder.hostnameVerifier(hostnameVerifier)

            val certificatePinnerBuilder = CertificatePinner.Builder()
            certificatePinnerBuilder.add("gate1.spaymentsplus.ru", "")
            certificatePinnerBuilder.add("ift.gate1.spaymentsplus.ru", "", "")
            certificatePinnerBuilder.add("cms-res.online.sberbank.ru", "")
            certificatePinnerBuilder.add("cms-res-web.online.sberbank.ru", "")
            certificatePinnerBuilder.add("test.stat.online.sberbank.ru", "")
            certificatePinnerBuilder.add("ift.gate2.spaymentsplus.ru", "")

            val certificatePinner = certificatePinnerBuilder.build()
            okHttpBuilder.certificatePinner(certificatePinner)

            return okHttpBuilder.build()
        }

    }
}
