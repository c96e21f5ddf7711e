/*
 * Builds the app's OkHttp client. It sets fixed timeouts, retry on connection failure, a
 * dispatcher backed by the app thread pool, DNS-over-HTTPS name lookup, and caller-supplied
 * interceptors followed by basic request logging.
 */
package be.pellatix.lfvp.network

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.Dispatchers
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import okhttp3.logging.HttpLoggingInterceptor

public class HttpClientBuilder(
    @Suppress("UNUSED_PARAMETER") provider: DefaultCurrentTimeProvider,
) {
    public companion object {
        private val DNS_OVER_HTTPS_URL = "https://dns.google/dns-query".toHttpUrl()
        /**
         * These fixed addresses let the DNS-over-HTTPS resolver reach its own host without first
         * doing an ordinary DNS lookup.
         */
        private val DNS_OVER_HTTPS_BOOTSTRAP_DNS = listOf(
            InetAddress.getByName("8.8.8.8"),
            InetAddress.getByName("8.8.4.4"),
        )

        @JvmStatic
        public fun createInstance(
            interceptors: List<Interceptor>,
        ): OkHttpClient {
            // This unconfigured client is the base for the builder and also carries the
            // DNS-over-HTTPS queries. Because of that, those queries bypass the custom dispatcher,
            // interceptors and logging of the finished client.
            val client = OkHttpClient()
            return client.newBuilder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .dispatcher(Dispatcher(Dispatchers.lfvpThreadPool))
                .dns(
                    FallbackDns(
                        DnsOverHttps.Builder()
                            .client(client)
                            .url(DNS_OVER_HTTPS_URL)
                            .bootstrapDnsHosts(DNS_OVER_HTTPS_BOOTSTRAP_DNS)
                            .build(),
                    ),
                )
                .apply {
                    // Caller interceptors run in list order, and the logging interceptor is added
                    // last, so it logs requests after the earlier interceptors have changed them.
                    interceptors.forEach {
                        addInterceptor(it)
                    }
                    addInterceptor(
                        HttpLoggingInterceptor()
                            .apply {
                                // BASIC logs only the request and response lines, with no headers
                                // or bodies.
                                level = HttpLoggingInterceptor.Level.BASIC
                            },
                    )
                }
                .build()
        }
    }
}
