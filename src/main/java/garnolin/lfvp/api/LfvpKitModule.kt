package garnolin.lfvp.api

import android.content.Context
import android.os.Build

import androidx.preference.PreferenceManager

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.AndroidBase64
import be.pellatix.lfvp.features.upsell.TvUpsellNavigator

import garnolin.lfvp.BuildType
import garnolin.lfvp.HttpClientFactory
import garnolin.lfvp.LfvpBrand
import garnolin.lfvp.Platform
import garnolin.lfvp.di.CommonLfvpKitModule
import garnolin.lfvp.privacy.PrivacyModule
import garnolin.lfvp.push.DefaultOneSignalApi

import io.ktor.client.plugins.logging.LogLevel

import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient

public class LfvpKitModule(
    public val context: Context,
    client: OkHttpClient,
    lfvpBrand: LfvpBrand,
    buildType: BuildType,
    appId: String,
    navigator: TvUpsellNavigator,
    logger: AndroidBase64,
    secondNavigator: TvUpsellNavigator,
    oidcParameterProvider: TvUpsellNavigator,
    json: Json
) {

    /**
     * Platform and OS version are each derived twice, once for the HTTP factory and once for the
     * module. Both read R.bool.is_tv and SDK_INT (for example "34"), so the two stay equal.
     */
    public val commonLfvpKitModule = CommonLfvpKitModule(
        httpClientFactory = HttpClientFactory(
            client.asKtorEngine(),
            navigator,
            appId,
            Build.VERSION.SDK_INT.toString(),
            logger,
            json,
            lfvpBrand,
            if (context.resources.getBoolean(R.bool.is_tv)) Platform.AndroidTv else Platform.Android,
            secondNavigator,
            oidcParameterProvider
        ),
        lfvpBrand = lfvpBrand,
        buildType = buildType,
        platform = if (context.resources.getBoolean(R.bool.is_tv)) Platform.AndroidTv else Platform.Android,
        osVersion = Build.VERSION.SDK_INT.toString(),
        logger = logger,
        oidcParameterProvider = oidcParameterProvider,
        privacyModule = lazy {
            // Lazy, so the default SharedPreferences are read only when privacyModule is first
            // accessed.
            PrivacyModule(PrivacySettings(PreferenceManager.getDefaultSharedPreferences(context)))
        }
    )

    @Suppress("unused")
    public fun createPrivacyManager(): PrivacyManager {
        // Reading value builds the PrivacyModule on the first call. Later calls reuse that same
        // instance.
        val privacyModule = commonLfvpKitModule.privacyModule.value
        return PrivacyManager(privacyModule.settings)
    }

    @Suppress("unused")
    public fun createOneSignalApi(appId: String): DefaultOneSignalApi {
        // Each call creates a new HTTP client from the shared factory.
        val httpClientFactory = commonLfvpKitModule.httpClientFactory
        return DefaultOneSignalApi(
            commonLfvpKitModule.buildType,
            httpClientFactory
                .create(LogLevel.HEADERS)
                .config {
                    // Non-2xx responses throw instead of returning, so callers see failures as
                    // exceptions.
                    expectSuccess = true
                },
            commonLfvpKitModule.logger,
            commonLfvpKitModule.platform,
            commonLfvpKitModule.osVersion,
            appId
        )
    }
}
