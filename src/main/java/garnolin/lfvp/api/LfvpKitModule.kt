/*
 * Builds the LFVP API, privacy, push and tracking clients from one shared set of dependencies. The
 * primary constructor takes every input, while the secondary one derives them from a Context.
 * Construction wraps an HttpClientFactory, the brand, build type, platform and OS version in
 * commonLfvpKitModule, and each create method reads from it, asking the factory for a client at
 * HEADERS log level. The privacy module is built lazily, on the first createPrivacyManager call.
 */
package garnolin.lfvp.api

import android.content.Context
import android.os.Build

import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.PreferenceManager

import be.garnolin.streamz.R
import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.network.InMemoryDynamicBaseUrlRepo
import be.pellatix.lfvp.network.OkHttpClientFactory

import garnolin.lfvp.BuildType
import garnolin.lfvp.HttpClientFactory
import garnolin.lfvp.LfvpBrand
import garnolin.lfvp.Platform
import garnolin.lfvp.di.CommonLfvpKitModule
import garnolin.lfvp.privacy.PrivacyModule
import garnolin.lfvp.privacy.PrivacySettings
import garnolin.lfvp.push.DefaultOneSignalApi

import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfigHandler

import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.logging.LogLevel

import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient

public class LfvpKitModule(
    public val context: Context,
    client: OkHttpClient,
    lfvpBrand: LfvpBrand,
    buildType: BuildType,
    appId: String,
    baseUrlProvider: InMemoryDynamicBaseUrlRepo,
    oidcTokenRepo: OidcTokenRepo,
    json: Json,
) {

    /**
     * The app's kit: Streamz on the app's OkHttp client (DNS over HTTPS, the system resolver as
     * fallback), its version code in the user agent, and the signed-in user's tokens from [OidcTokenRepo].
     */
    public constructor(context: Context, baseUrlProvider: InMemoryDynamicBaseUrlRepo) : this(
        context,
        OkHttpClientFactory.createInstance(),
        LfvpBrand.Streamz,
        BuildType.PROD,
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toString(),
        baseUrlProvider,
        OidcTokenRepo(context),
        Json {
            // Unknown fields in server responses are skipped rather than failing decoding.
            ignoreUnknownKeys = true
            // Null properties are left out when encoding, and absent nullable fields decode as
            // null.
            explicitNulls = false
            // Invalid values, such as an unknown enum name or null for a non-null property, fall
            // back to the property's default where one exists.
            coerceInputValues = true
        },
    )

    /**
     * Platform is AndroidTv when the is_tv boolean resource is true, otherwise Android; it is read
     * twice here and both reads give the same value, so the factory and the module agree.
     */
    internal val commonLfvpKitModule = CommonLfvpKitModule(
        httpClientFactory = HttpClientFactory(
            client,
            baseUrlProvider,
            appId,
            Build.VERSION.SDK_INT.toString(),
            json,
            lfvpBrand,
            if (context.resources.getBoolean(R.bool.is_tv)) Platform.AndroidTv else Platform.Android,
            oidcTokenRepo,
        ),
        lfvpBrand = lfvpBrand,
        buildType = buildType,
        platform = if (context.resources.getBoolean(R.bool.is_tv)) Platform.AndroidTv else Platform.Android,
        osVersion = Build.VERSION.SDK_INT.toString(),
        privacyModule = lazy {
            // Reads the default shared preferences only when the lazy value is first read.
            PrivacyModule(PrivacySettings(PreferenceManager.getDefaultSharedPreferences(context)))
        }
    )

    /**
     * The API client: signed-in calls carry the bearer token and refresh it on a 401, and non-2xx
     * answers throw, so LfvpApiImpl sees them as LfvpError.
     */
    public fun createLfvpApi(): LfvpApiImpl {
        val httpClientFactory = commonLfvpKitModule.httpClientFactory
        val client = httpClientFactory
            .create(LogLevel.HEADERS)
            .config {
                expectSuccess = true
                install(Auth) {
                    httpClientFactory.addAuthProvider(this)
                }
            }
        // Wraps the configured client in the generated API and passes the brand on to LfvpApiImpl.
        return LfvpApiImpl(commonLfvpKitModule.lfvpBrand, DefaultGeneratedLfvpApi(client))
    }

    @Suppress("unused")
    public fun createPrivacyManager(): PrivacyManager {
        // Reading value builds the PrivacyModule on the first call; later calls reuse it.
        val privacyModule = commonLfvpKitModule.privacyModule.value
        // The fully qualified name selects this package's PrivacySettings, not the imported one,
        // built from the same preferences object.
        return PrivacyManager(garnolin.lfvp.api.PrivacySettings(privacyModule.settings.preferences))
    }

    @Suppress("unused")
    public fun createOneSignalApi(deviceName: String, serverUrl: String? = null): DefaultOneSignalApi {
        val httpClientFactory = commonLfvpKitModule.httpClientFactory
        // This client throws on non-2xx answers but installs no Auth plugin, so these calls carry
        // no bearer token.
        return DefaultOneSignalApi(
            commonLfvpKitModule.buildType,
            httpClientFactory
                .create(LogLevel.HEADERS)
                .config {
                    expectSuccess = true
                },
            commonLfvpKitModule.platform,
            commonLfvpKitModule.osVersion,
            deviceName,
            serverUrl,
        )
    }

    /**
     * The tracking SDK. It starts when the app calls start: the platform's profile picks its shipped
     * config and init endpoint, and only production builds use the production environment.
     */
    public fun createTrackingSdk(serverUrl: String? = null): DefaultTrackingSdk = DefaultTrackingSdk { platformProfileName, isProduction ->
        InitConfigHandler(
            context = context,
            platform = be.pellatix.tracking.config.Platform(platformProfileName),
            environment = if (isProduction) Environment.PRODUCTION else Environment.ACCEPTANCE,
            initialisationOptions = emptyList(),
            serverUrl = serverUrl,
        )
    }
}
