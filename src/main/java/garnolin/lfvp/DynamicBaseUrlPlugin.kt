package garnolin.lfvp

import arrow.core.raise.recover
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.events.EventDefinition
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import io.ktor.util.AttributeKey
import be.pellatix.lfvp.features.upsell.TvUpsellNavigator

class DynamicBaseUrlPlugin(val baseUrlProvider: TvUpsellNavigator) {

    class Config {
        lateinit var baseUrlProvider: TvUpsellNavigator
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
                // The block always raises, so the recover branch ends the interception.
                recover({
                    URLBuilder().takeFrom(context.url)
                    plugin.baseUrlProvider.externalLinkNav as EventDefinition<*>
                    raise(Unit)
                }) { }
            }
        }

    }
}
