/*
 * Builds the ad provider for a video, choosing MediaTailor or FreeWheel from the video's ads
 * config. canProvideFor gives a quick yes/no answer. get does the actual construction and returns
 * null, after logging, when an input is missing, a provider library is absent or the system is
 * unsupported. The companion's areAdsEnabled switch gates both methods for every instance.
 */
package net.pellatix.popcorn.ads

import android.content.Context
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.ads.freewheel.FreeWheelAdsProvider
import net.pellatix.popcorn.ads.mediatailor.MediaTailorAdsProvider
import net.pellatix.popcorn.extension.isLoaded
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player

internal class AdsProviderFactoryImpl(
    private val context: Context,
    private val logger: Logger
) : AdsProvider.Factory {

    /**
     * Each flag is computed on first use and then kept, so each library check runs at most once
     * per factory, using this class's own class loader.
     */
    private val isFreewheelLoaded by lazy { FREEWHEEL.isLoaded(this::class.java.classLoader) }
    private val isMediaTailorLoaded by lazy { MEDIATAILOR.isLoaded(this::class.java.classLoader) }

    /**
     * Because this is inline, the lambdas passed here can exit early with return null, which makes
     * get itself return null.
     */
    private inline fun getProvider(isLoaded: Boolean, name: String, getProvider: () -> AdsProvider?): AdsProvider? =
        if (isLoaded) getProvider()
        else {
            reportError("You need to include the Popcorn-$name library into your project")
            null
        }

    /**
     * True when ads are enabled and either the stream is a URL stream with an ad tracking URL, or
     * FreeWheel is chosen with serverSide explicitly false. A null serverSide does not equal
     * false, so it gives false.
     */
    override fun canProvideFor(config: Player.Video, stream: Player.Video.Stream): Boolean =
        areAdsEnabled && (
            (stream as? Player.Video.Stream.URL)?.adTrackingUrl != null ||
            (
                config.ads?.provider == AdsProvider.Provider.FREEWHEEL
                    && config.ads?.freewheel?.serverSide == false
            )
        )

    override fun get(
        config: Player.Video,
        stream: Player.Video.Stream,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        listener: AdsProvider.Listener,
        adRenderer: ProxyAdRenderer
    ): AdsProvider? = when {
        // The switch is checked before the config, so disabling ads wins. A missing ads config or
        // any other provider value also gives null.
        !areAdsEnabled ->
            null
        else -> config.ads?.let { ads -> when (ads.provider) {
            AdsProvider.Provider.MEDIATAILOR -> getProvider(isMediaTailorLoaded, "mediatailor") {
                // This uses plain let, not ?.let, so the null case reaches the branch, is logged
                // and ends get with null.
                val trackingUrl = (stream as? Player.Video.Stream.URL)?.adTrackingUrl.let {
                    if (it == null) {
                        logger.e(TAG, "MediaTailorAdsProvider cannot be instantiated without a trackingUrl in the stream")
                        return null
                    } else {
                        it
                    }
                }
                // Frequency is in milliseconds: the fallback of 4000 is the 4s in the warning.
                val frequency = ads.mediaTailor?.frequency
                    ?: AdsProvider.MediaTailorConfig.FALLBACK_FREQUENCY.also { logger.w(TAG, "No AdsConfig.mediaTailor.frequency, falling back to default value (4s)") }
                MediaTailorAdsProvider(context, trackingUrl, frequency, ads.om, adRenderer, listener, logger)
            }
            AdsProvider.Provider.FREEWHEEL -> getProvider(isFreewheelLoaded, "freewheel") {
                instantiateFreewheel(config, stream, userInformation, listener, ads.freewheel, adRenderer)
            }
            else -> null
        } }
    }

    private fun reportError(message: String) = logger.e(TAG, message)

    private fun instantiateFreewheel(
        config: Player.Video,
        stream: Player.Video.Stream,
        userInformation: UserInformation,
        listener: AdsProvider.Listener,
        freewheelConfig: AdsProvider.FreewheelConfig?,
        adRenderer: ProxyAdRenderer
    ): FreeWheelAdsProvider? {
        // Support is checked before the config, so an unsupported system only warns even when the
        // config is also missing.
        if (!FreeWheelAdsProvider.isSupported()) {
            logger.w(TAG, "FreewheelAdsProvider should be provided here, but it is not supported on this system.")
            return null
        }

        val freewheelConfig = freewheelConfig.let {
            if (it == null) {
                logger.e(TAG, "FreewheelAdsProvider cannot be instantiated without a freewheel config")
                return null
            } else {
                it
            }
        }
        // Popcorn as receiver supplies deviceManager, imageLoader and consentProvider.
        return Popcorn.run { FreeWheelAdsProvider(context, freewheelConfig, config, userInformation, logger, listener, adRenderer, deviceManager, imageLoader, consentProvider) }
    }

    companion object {
        /**
         * Shared by all instances: false makes canProvideFor return false and get return null.
         */
        var areAdsEnabled = true

        /**
         * These fully qualified names are passed to isLoaded and have to match the provider
         * classes' real names.
         */
        private const val FREEWHEEL = "net.pellatix.popcorn.ads.freewheel.FreeWheelAdsProvider"
        private const val MEDIATAILOR = "net.pellatix.popcorn.ads.mediatailor.MediaTailorAdsProvider"

        private const val TAG = "AdsProviderFactory"
    }
}
