/*
 * Chooses which InitConfig drives the tracking SDK and keeps the SDK in step as configs arrive. On
 * construction a coroutine reads the shipped config, then either clears the cache or loads the
 * cached config. It then creates the SDK at once when the SHIPPED option is given; otherwise it
 * waits for the process's first onStart, fetches a remote config with a timeout, and creates the
 * SDK after that. Every assignment to the shipped, cached or fetched property re-runs
 * getUsedConfig, and the result is pushed to the SDK only once the lazy SDK exists.
 */
package be.pellatix.tracking.config

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.tracking.AdvertisingIdProvider
import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.TrackingSDK
import be.pellatix.tracking.base.Logger
import be.pellatix.tracking.base.annotation.DocumentedCode
import be.pellatix.tracking.base.annotation.InDocumentation
import be.pellatix.tracking.base.coroutine.Dispatchers
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.base.util.BuildConfigHelper
import be.pellatix.tracking.consent.ConsentManager
import be.pellatix.tracking.util.AppSetIdProvider
import kotlin.properties.Delegates.observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * Most collaborators default to instances built from context, platform and the shared json, so
 * they can be replaced by other instances while the selection logic stays the same.
 */
@InDocumentation(DocumentedCode.CLASS_NAME, DocumentedCode.CONSTRUCTOR)
class InitConfigHandler internal constructor(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val responseListener: TrackingResponseListener? = null,
    private val initialisationOptions: List<InitialisationOption>,
    private val advertisingIdProvider: AdvertisingIdProvider? = null,
    private val abTestsProvider: AbTestsProvider? = null,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.Factory.create(json),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    private val dispatchers: Dispatchers = Dispatchers,
    private val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform, responseListener, json),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val trackingSDKFactory: TrackingSDK.Factory = TrackingSDK.Factory,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val appSetIdProvider: AppSetIdProvider = AppSetIdProvider(context),
    internal val consentManager: ConsentManager = ConsentManager(responseListener),
    private val serverUrl: String? = null,
) {

    /**
     * Starts as SHIPPED and is changed only inside getUsedConfig, so it always names the source of
     * the last chosen config.
     */
    private val _initConfigType = MutableStateFlow(InitConfigType.SHIPPED)
    val initConfigType: StateFlow<InitConfigType> = _initConfigType.asStateFlow()

    /**
     * Delegates.observable calls its handler after every set, even when the value is unchanged, so
     * each load of a source re-runs the selection.
     */
    private var shippedInitConfig by observable<InitConfig?>(null) { _, _, _ -> usedInitConfig = getUsedConfig() }
    private var cachedInitConfig by observable<InitConfig?>(null) { _, _, _ -> usedInitConfig = getUsedConfig() }
    private var fetchedInitConfig by observable<InitConfig?>(null) { _, _, _ -> usedInitConfig = getUsedConfig() }
    /**
     * Before the SDK is created, changes are not pushed; the SDK reads usedInitConfig when it is
     * first built. Checking isInitialized keeps a config update from creating the SDK as a side
     * effect.
     */
    private var usedInitConfig by observable<InitConfig?>(null) { _, _, newValue ->
        if (trackingSdkDelegate.isInitialized()) {
            // getUsedConfig updates the type flow before returning, so the type passed here
            // matches newValue.
            trackingSDK.onUpdateConfig(initConfigType.value, createTrackingConfigs(newValue))
        }
    }

    /**
     * Built on the first read of trackingSDK, which the init callback performs. It captures the
     * config and type current at that moment.
     */
    private val trackingSdkDelegate: Lazy<TrackingSDK> = lazy {
        trackingSDKFactory.create(
            context,
            createTrackingConfigs(usedInitConfig),
            advertisingIdProvider,
            responseListener,
            appSetIdProvider,
            abTestsProvider,
            consentManager,
            initConfigType.value
        )
    }

    internal val trackingSDK by trackingSdkDelegate

    /**
     * Returns an empty list when the config is null, or when snowplow is disabled or absent. The
     * GTM container file is only checked and never becomes a TrackingConfig.
     */
    private fun createTrackingConfigs(initConfig: InitConfig?): List<TrackingConfig> = buildList {
        initConfig?.gtm?.containerFile?.let { containerFile ->
            validateGtmContainerFile(containerFile)
        }

        // The feature flags are built from the config itself, which may be null here.
        if (featureFlagFactory.create(initConfig).snowplowEnabled) {
            initConfig?.snowplow?.let { add(TrackingConfig.Snowplow(it)) }
        }
    }

    private suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        // With the default timeout, a fetch that takes longer than 5000 ms yields null.
        withTimeoutOrNull(initConfigTimeout) {
            initConfigConnectionManager.fetchConfig(context, platform, environment, serverUrl)
        }.also {
            // Assigned even when the result is null, so the selection re-runs. A null result is
            // not written to the cache, and the callback still runs after a timeout.
            fetchedInitConfig = it?.initConfig
            it?.let { initConfig -> initConfigCache.putInCache(context, initConfig) }
        }
        onConfigFetched()
    }

    // Picks the config to use and records where it came from.
    private fun getUsedConfig(): InitConfig? {
        // Priority: the SHIPPED option forces the shipped config. Otherwise fetched beats cached,
        // which beats shipped. Example: without SHIPPED, if the fetch timed out and a cached
        // config exists, CACHED is chosen.
        return when {
            initialisationOptions.contains(InitialisationOption.SHIPPED) -> shippedInitConfig.also {
                _initConfigType.update { InitConfigType.SHIPPED }
            }

            fetchedInitConfig != null -> fetchedInitConfig.also {
                _initConfigType.update { InitConfigType.REMOTE }
            }

            cachedInitConfig != null -> cachedInitConfig.also {
                _initConfigType.update { InitConfigType.CACHED }
            }

            else -> shippedInitConfig.also {
                _initConfigType.update { InitConfigType.SHIPPED }
            }
        }
    }

    /**
     * Lifecycle observers must be added on the main thread. If the process has already started,
     * the newly added observer receives onStart at once.
     */
    private fun registerOnStartApp(callback: () -> Unit) {
        scope.launch(dispatchers.main) {
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removing itself first means the fetch runs at most once for this handler,
                    // not on every return to the foreground.
                    processLifecycle.removeObserver(this)
                    // The network fetch runs on the io dispatcher, off the main thread.
                    scope.launch(dispatchers.io) {
                        fetchConfig(callback)
                    }
                }
            })
        }
    }

    /**
     * Logs a warning when the configured GTM container file is missing from assets/containers.
     */
    private fun validateGtmContainerFile(file: String) {
        // assets.list can return null; orEmpty turns that into an empty list, so a missing
        // containers directory produces the warning.
        if (file !in context.assets.list("containers").orEmpty()) {
            Logger.w("GTM container file $file (defined in config) does not exist in assets/containers")
        }
    }

    /**
     * Consent is forwarded to the ConsentManager, the same instance the SDK receives at creation.
     */
    fun setConsent(trackingConsent: TrackingConsent) {
        consentManager.setConsent(trackingConsent)
    }

    fun setConsent(consentProvider: ConsentProvider) {
        consentManager.setProvider(consentProvider)
    }

    /**
     * The shipped config is read first, so the fallback branch of getUsedConfig has a value by the
     * time the cached or fetched configs arrive.
     */
    init {
        scope.launch(dispatchers.io) {
            shippedInitConfig = initConfigCache.readShippedConfig()
            // With CLEAR_CACHE the cached config is never loaded, so selection can use only the
            // fetched or shipped config.
            if (initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                initConfigCache.clearCache(context)
            } else {
                cachedInitConfig = initConfigCache.readFromCache()
            }
            // Reading trackingSDK forces the lazy creation, using the config selected so far.
            val callback: () -> Unit = {
                trackingSDK

                scope.launch(dispatchers.main) {
                    // The event is posted on the main dispatcher. It carries the chosen config's
                    // text only in debug builds.
                    responseListener?.onEvent(
                        TrackingResponse.Info.SdkIsInitialised(
                            usedInitConfig.toString().takeIf { BuildConfigHelper.isDebug() }
                                .orEmpty())
                    )
                }
            }
            // With SHIPPED, no remote fetch is made at all, and the SDK starts from the shipped
            // config.
            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                callback()
            } else {
                registerOnStartApp(callback)
            }
        }
        // Set as soon as construction finishes, before the launched coroutine may have completed.
        // A later handler replaces the earlier one.
        INSTANCE = this
    }

    /**
     * Deprecated constructor.
     *
     * @param apiKey is not used.
     */
    @Deprecated("")
    internal constructor(
        context: Context,
        platform: Platform,
        environment: Environment,
        apiKey: String,
        responseListener: TrackingResponseListener? = null,
        initialisationOptions: List<InitialisationOption>,
        advertisingIdProvider: AdvertisingIdProvider? = null,
        abTestsProvider: AbTestsProvider? = null,
        initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.Factory.create(json),
        initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
        dispatchers: Dispatchers = Dispatchers,
        scope: CoroutineScope = MainScope(),
        initConfigCache: InitConfigCache = InitConfigCache(context, platform, responseListener, json),
        featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
        trackingSDKFactory: TrackingSDK.Factory = TrackingSDK.Factory,
        processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
        appSetIdProvider: AppSetIdProvider = AppSetIdProvider(context),
        consentManager: ConsentManager = ConsentManager(responseListener)
    ) : this(
        context,
        platform,
        environment,
        responseListener,
        initialisationOptions,
        advertisingIdProvider,
        abTestsProvider,
        initConfigConnectionManager,
        initConfigTimeout,
        dispatchers,
        scope,
        initConfigCache,
        featureFlagFactory,
        trackingSDKFactory,
        processLifecycle,
        appSetIdProvider,
        consentManager
    )

    companion object {
        // INSTANCE holds the handler, and with it the Context passed in, for as long as it is not
        // replaced.
        @SuppressLint("StaticFieldLeak")
        var INSTANCE: InitConfigHandler? = null

        // ignoreUnknownKeys lets extra fields in a config pass, and isLenient accepts relaxed JSON
        // syntax such as unquoted strings.
        internal val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }
        // Milliseconds allowed for the remote config fetch before it is treated as failed.
        private const val DEFAULT_TIMEOUT_MS = 5000L
    }
}
