/*
 * Connects the app's cast interface to the Popcorn library. Both suspend methods switch to the
 * main dispatcher and work on Popcorn's list of cast senders. Casting tries each sender in order
 * and stops at the first one that accepts the load.
 */
package be.pellatix.lfvp.cast

import android.content.Context
import be.pellatix.streamz.features.storefront.StreamzUserInformationProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.butter.ButterVideoLoadParameters
import net.pellatix.popcorn.chromecast.CastSender
import net.pellatix.popcorn.chromecast.ChromecastCastSender
import net.pellatix.popcorn.chromecast.ChromecastConfiguration

class PopcornLfvpCastSender(
    context: Context,
    streamzUserInformationProvider: StreamzUserInformationProvider,
    chromecastConfiguration: (StreamzUserInformationProvider) -> ChromecastConfiguration,
) : LfvpCastSender {

    // PopcornCastStartupAction reads these two to register the sender.
    @JvmField
    val popcorn = Popcorn

    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Builds a new sender on every call; the configuration is passed on as a function, so
     * chromecastConfiguration is not evaluated here.
     */
    @JvmField
    val castSenderFactory: () -> ChromecastCastSender = {
        ChromecastCastSender(
            context.applicationContext,
            { chromecastConfiguration(streamzUserInformationProvider) },
            popcorn.deviceManager,
            popcorn.logTree,
        )
    }

    override suspend fun cast(
        asset: LfvpCastSender.CastAsset,
        sessionId: String,
        startPositionSeconds: Double,
    ): Boolean = withContext(mainDispatcher) {
        // Load parameters are rebuilt for each sender from the same asset id and start position;
        // with no senders the loop is skipped and the result is false.
        popcorn.castSenders.forEach {
            val videoLoadParameters = ButterVideoLoadParameters.Builder(asset.assetId).apply {
                setStartPosition(startPositionSeconds)
            }.build()
            val videoType = when (asset.assetType) {
                LfvpCastSender.CastAsset.CastAssetType.VOD -> CastSender.VideoType.VOD
                LfvpCastSender.CastAsset.CastAssetType.LIVE -> CastSender.VideoType.LIVE
            }
            if (it.cast(videoLoadParameters, videoType, sessionId)) {
                return@withContext true
            }
        }

        false
    }

    /**
     * False when no senders exist; otherwise true once any sender has a non-null active session.
     */
    override suspend fun hasActiveCastSession(): Boolean = withContext(mainDispatcher) {
        popcorn.castSenders.any { (it.activeCastSession != null) }
    }
}
