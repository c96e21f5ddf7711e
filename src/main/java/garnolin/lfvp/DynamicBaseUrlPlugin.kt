package garnolin.lfvp

import be.pellatix.lfvp.network.InMemoryDynamicBaseUrlRepo
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.encodedPath
import io.ktor.util.AttributeKey

/**
 * Sends requests with a relative path to the API base URL that the remote configuration gave.
 * Absolute URLs, and every request while no base URL is known, go out unchanged.
 */
class DynamicBaseUrlPlugin(val baseUrlProvider: InMemoryDynamicBaseUrlRepo) {

    class Config {
        lateinit var baseUrlProvider: InMemoryDynamicBaseUrlRepo
    }

    companion object : HttpClientPlugin<Config, DynamicBaseUrlPlugin> {
        override val key: AttributeKey<DynamicBaseUrlPlugin> = AttributeKey("DynamicBaseUrl")

        override fun prepare(block: Config.() -> Unit): DynamicBaseUrlPlugin {
            // The block must set baseUrlProvider; otherwise reading the lateinit property throws
            // UninitializedPropertyAccessException and no plugin is created.
            return DynamicBaseUrlPlugin(Config().apply(block).baseUrlProvider)
        }

        override fun install(plugin: DynamicBaseUrlPlugin, scope: HttpClient) {
            // Runs at the Before phase for every request sent through this client, ahead of the
            // later request pipeline phases.
            scope.requestPipeline.intercept(HttpRequestPipeline.Before) {
                val baseUrl = plugin.baseUrlProvider.get() ?: return@intercept
                // A relative path leaves the builder without a host.
                if (context.url.host.isNotEmpty()) return@intercept
                val base = Url(baseUrl)
                val path = context.url.encodedPath.trim('/')
                context.url.takeBase(base, path)
            }
        }

        private fun URLBuilder.takeBase(base: Url, path: String) {
            protocol = base.protocol
            host = base.host
            port = base.port
            encodedPath = base.encodedPath.trimEnd('/') + "/" + path
        }
    }
}
