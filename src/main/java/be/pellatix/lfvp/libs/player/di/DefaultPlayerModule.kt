/*
 * Holds what the app's players share and builds their parts. These are a main-thread coroutine
 * scope, one lazily built Ktor client for the video platform, DefaultVideoRepo instances that use
 * that client, and one main-thread-safe ExoPlayer proxy for each player. PlayerFactory calls
 * createPlayerProxy for every player it makes.
 */
package be.pellatix.lfvp.libs.player.di

import android.app.Application

import androidx.media3.exoplayer.ExoPlayer

import be.pellatix.lfvp.common.DeviceRegistrationInfoProvider
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.common.formFactor
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.libs.player.api.Config
import be.pellatix.lfvp.libs.player.domain.PlayerTcfProvider
import be.pellatix.lfvp.libs.player.domain.VideoMapper
import be.pellatix.lfvp.libs.player.domain.googleAdvertisingIdLambda
import be.pellatix.lfvp.libs.player.network.ButterDeviceTypeProvider
import be.pellatix.lfvp.libs.player.network.DefaultVideoRepo
import be.pellatix.lfvp.libs.player.util.MainThreadSafePlayerProxy
import be.pellatix.lfvp.playable.PlayableService

import garnolin.lfvp.api.DefaultGeneratedLfvpApi
import garnolin.lfvp.api.LfvpApiImpl

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import kotlinx.serialization.json.Json

/**
 * What the app's players share: their scope, the video platform's client (its base URL from the
 * Butter environment of [config]) and the sources of a play-config request.
 */
class DefaultPlayerModule(
    private val application: Application,
    private val config: Config,
    private val lfvpApi: LfvpApiImpl,
    private val userInformationProvider: SharedPrefManager,
    private val deviceIdProvider: DeviceRegistrationInfoProvider,
    private val tcf: PlayerTcfProvider,
    private val zoneProvider: AppModeAwarePlayerZoneProvider,
) {
    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, so one failed child coroutine
     * doesn't cancel the others; the name labels those coroutines when debugging.
     */
    internal val scope = MainScope() + CoroutineName("Player")

    /**
     * Built on the first createVideoRepo call, then shared by every repo the module makes.
     */
    private val httpClient by lazy {
        HttpClient(OkHttp) {
            // Non-2xx responses throw instead of returning, so callers see HTTP failures as
            // exceptions.
            expectSuccess = true
            // Unknown JSON fields in responses are skipped instead of failing the decoding.
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            defaultRequest {
                // Read inside defaultRequest, whose block Ktor applies to each request, so the
                // base URL follows the environment at request time.
                val butterEnvironment = config.butterEnvironment
                url.takeFrom(
                    when (butterEnvironment) {
                        Config.ButterEnvironment.PROD -> "https://videoplayer-service.garnolin.net/"
                        Config.ButterEnvironment.ACC -> "https://videoplayer-service-acc.garnolin.net"
                        Config.ButterEnvironment.DEV -> "https://videoplayer-service-dev.garnolin.net"
                        is Config.ButterEnvironment.Custom -> butterEnvironment.url
                    },
                )
            }
        }
    }

    /**
     * Each call makes a new repo. The device type comes from the form factor through a lambda, so
     * it is read when asked for, not once here.
     */
    internal fun createVideoRepo() = DefaultVideoRepo(
        DefaultGeneratedLfvpApi(httpClient),
        ButterDeviceTypeProvider { application.formFactor() },
        userInformationProvider,
        googleAdvertisingIdLambda(application),
        deviceIdProvider,
        tcf,
        zoneProvider,
        PlayableService(lfvpApi),
        VideoMapper,
    )

    /**
     * Each call builds a separate ExoPlayer wrapped in the proxy, so no two players share one.
     */
    internal fun createPlayerProxy() = MainThreadSafePlayerProxy(ExoPlayer.Builder(application).build())
}
