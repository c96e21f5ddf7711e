/*
 * Builds Ktor HTTP clients on one injected OkHttpClient. Each client rewrites base URLs through
 * DynamicBaseUrlPlugin and sends a User-Agent built from brand and platform. Each also applies
 * fixed timeouts, gzip, JSON content negotiation and logging at a level the caller picks. During
 * construction it derives a second client from that setup, adds a brand-dependent default URL, and
 * passes it with the token repository to DefaultRefreshOidcTokensInteractor. addAuthProvider then
 * registers an LfvpApiAuthProvider that reuses that interactor and repository.
 */
package garnolin.lfvp

import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.network.InMemoryDynamicBaseUrlRepo

import garnolin.lfvp.api.LfvpApiAuthProvider

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient

internal class HttpClientFactory(
    val okHttpClient: OkHttpClient,
    val baseUrlProvider: InMemoryDynamicBaseUrlRepo,
    val versionCode: String,
    val osVersion: String,
    val json: Json,
    val lfvpBrand: LfvpBrand,
    val platform: Platform,
    val oidcTokenRepo: OidcTokenRepo,
) {
    /**
     * Each call returns a new client. The level argument changes only logging verbosity, and every
     * other setting is the same on every call.
     */
    internal fun create(level: LogLevel): HttpClient =
        HttpClient(
            OkHttpEngine(
                OkHttpConfig().apply {
                    // The engine builds on this prebuilt OkHttpClient.
                    preconfigured = okHttpClient
                },
            ),
        ) {
            install(DynamicBaseUrlPlugin) {
                // The label is needed because the plugin config has its own baseUrlProvider.
                // Without it the line would assign that property to itself.
                this.baseUrlProvider = this@HttpClientFactory.baseUrlProvider
            }

            install(UserAgent) {
                // This is a when expression, so it must cover every brand. A new brand will not
                // compile until it gets a name pair here.
                val (appName, packageName) =
                    when (lfvpBrand) {
                        LfvpBrand.VtmGo -> "BRAND_ONE" to "com.example.brandone"
                        LfvpBrand.Streamz -> "BRAND_TWO" to "com.example.brandtwo"
                        LfvpBrand.RtlPlay -> "BRAND_THREE" to "com.example.brandthree"
                        LfvpBrand.Videoland -> "BRAND_FOUR" to "com.example.brandfour"
                    }
                val platformString =
                    when (platform) {
                        Platform.Android -> "Android"
                        Platform.AndroidTv -> "Android TV"
                        Platform.AppleTv -> "tvOS"
                        Platform.AppleMobile -> "iOS"
                    }
                // For example, Android with versionCode "123" and osVersion "14" gives
                // "<appName>/25.260320 (<packageName>; build:123; Android 14)".
                agent =
                    "$appName/25.260320 ($packageName; build:$versionCode; $platformString $osVersion)"
                        .trim()
            }

            // Connect and socket idle time are each limited to 8 s. The whole request, including
            // reading the body, fails after 33 s.
            install(HttpTimeout) {
                socketTimeoutMillis = 8_000
                connectTimeoutMillis = 8_000
                requestTimeoutMillis = 33_000
            }
            install(ContentEncoding) {
                // Sends Accept-Encoding for gzip and decompresses gzip response bodies.
                gzip()
            }
            install(ContentNegotiation) {
                json(json)
            }

            install(Logging) {
                logger = KtorLoggerAdapter()
                this.level = level
            }
        }

    val tokenRefreshInteractor: RefreshOidcTokensInteractor

    init {
        // config makes a separate client that copies this setup and adds to it; only token refresh
        // uses it, with INFO logging.
        val tokenRefreshClient =
            create(LogLevel.INFO).config {
                // Only two brands set a default URL for the refresh client. The other two branches
                // add nothing, so their refresh requests get no default URL from this step.
                when (lfvpBrand) {
                    LfvpBrand.VtmGo -> {
                        defaultRequest {
                            url("https://sso.brandone.example/auth/realms/brandone-tv")
                        }
                    }
                    LfvpBrand.Videoland -> {
                        defaultRequest {
                            url("https://sso.brandfour.example/auth/realms/brandfour-consumers")
                        }
                    }

                    LfvpBrand.Streamz,
                    LfvpBrand.RtlPlay,
                    -> {}
                }
            }

        tokenRefreshInteractor = DefaultRefreshOidcTokensInteractor(this.oidcTokenRepo, tokenRefreshClient)
    }

    /**
     * Appends to the providers list, so calling this twice on one config registers two providers.
     */
    fun addAuthProvider(config: AuthConfig) {
        config.providers +=
            LfvpApiAuthProvider(
                this.tokenRefreshInteractor,
                this.oidcTokenRepo,
            )
    }

}
