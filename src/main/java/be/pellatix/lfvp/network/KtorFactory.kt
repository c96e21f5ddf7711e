package be.pellatix.lfvp.network

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout

/** Builds the plain Ktor clients (config, images) on the OkHttp engine. */
object KtorFactory {
    fun create(configure: HttpClientConfig<*>.() -> Unit = {}): HttpClient =
        HttpClient(OkHttp) {
            install(HttpTimeout) {
                connectTimeoutMillis = 8_000
                socketTimeoutMillis = 8_000
            }
            configure()
        }
}
