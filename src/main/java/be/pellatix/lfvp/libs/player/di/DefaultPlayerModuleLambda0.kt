package be.pellatix.lfvp.libs.player.di

import be.pellatix.lfvp.detail.DetailRouteLambda0
import be.pellatix.lfvp.libs.player.api.Config

import com.google.android.gms.internal.gtm.zzal

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.takeFrom

// classId 0 configures the HTTP client, any other value configures its default request
class DefaultPlayerModuleLambda0(
    private val module: zzal,
    private val configHolder: zzal,
    private val classId: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                val config = arg as HttpClientConfig<*>
                // A second instance with classId 1 shares the same module and holder and serves as
                // the default-request block. The cast holds because this class is a one-argument
                // function.
                config.defaultRequest(
                    DefaultPlayerModuleLambda0(module, configHolder, 1) as (DefaultRequest.DefaultRequestBuilder.() -> Unit),
                )
                (module.zzc as DetailRouteLambda0).invoke(config)
            }
            else -> {
                val builder = arg as DefaultRequest.DefaultRequestBuilder
                val butterEnvironment = (configHolder.zza as Config).butterEnvironment
                // The environment picks the base URL. A Custom environment uses its url exactly as
                // given.
                builder.url.takeFrom(
                    when (butterEnvironment) {
                        Config.ButterEnvironment.PROD -> "https://videoplayer-service.garnolin.net/"
                        Config.ButterEnvironment.ACC -> "https://videoplayer-service-acc.garnolin.net"
                        Config.ButterEnvironment.DEV -> "https://videoplayer-service-dev.garnolin.net"
                        is Config.ButterEnvironment.Custom -> butterEnvironment.url
                    },
                )
                // Headers are applied only after the base URL has been set.
                DetailRouteLambda0(module, configHolder).invoke(builder.headers)
            }
        }
        // Both branches return Unit to satisfy the declared function type.
        return Unit
    }
}
