/*
 * Creates ExoPlayer-backed players and decides whether a video config can be played. Each entry
 * point goes through getExoPlayer or getStream, which first check that the ExoPlayerPlayer class
 * can be loaded; stream selection also checks the shared isExoPlayerEnabled switch. Players are
 * built from dependencies read from Popcorn. When the ExoPlayer classes are missing, getExoPlayer
 * throws an IllegalStateException while stream lookups return null.
 */
package net.pellatix.popcorn.player

import android.content.Context

import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.extension.isLoaded
import net.pellatix.popcorn.player.exoplayer.ExoPlayerPlayer
import net.pellatix.popcorn.player.exoplayer.exceptions.ExoPlayerExceptionMapper

class PlayerFactoryImpl internal constructor(private val context: Context) : Player.Factory {

    companion object {
        private const val EXO_PLAYER =
            "net.pellatix.popcorn.player.exoplayer.ExoPlayerPlayer"

        /**
         * Shared by all instances; when false, canProvideFor returns false and get(config) throws
         * PlayerFactoryNoStream, but the suspend get overloads still build a player.
         */
        var isExoPlayerEnabled = true
    }

    /**
     * Lazy, so the class-path check runs at most once per factory, on first use.
     */
    private val isExoPlayerLoaded by lazy {
        EXO_PLAYER.isLoaded(this.javaClass.classLoader)
    }

    override fun canProvideFor(config: Player.Video): Boolean {
        return getStream(config) != null
    }

    @Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
    override suspend fun get(assetId: String): Player? = getExoPlayer()

    @Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
    override suspend fun get(videoLoadParameters: VideoLoadParameters): Player? = getExoPlayer()

    override suspend fun canPlayOffline(assetId: String): Boolean {
        return if (isExoPlayerLoaded) {
            // Returns false when Popcorn has no download manager.
            Popcorn.downloadManager?.canPlayOffline(assetId) ?: false
        } else {
            false
        }
    }

    override fun get(config: Player.Video): Player? {
        // Unlike canProvideFor, which just reports false, a missing stream here throws.
        val stream = getStream(config) ?: throw PopcornException(
            owner = Owner.GENERAL,
            code = Code.Playback.PlayerFactoryNoStream
        )

        // Only MP4, DASH and HLS are built; any other type throws PlayerFactoryUnsupportedStream,
        // with the type named in the cause.
        return when (stream.type) {
            Player.Video.Stream.Type.MP4, Player.Video.Stream.Type.DASH, Player.Video.Stream.Type.HLS -> getExoPlayer()
            else -> throw PopcornException(
                owner = Owner.GENERAL,
                code = Code.Playback.PlayerFactoryUnsupportedStream,
                cause = IllegalArgumentException("${stream.type} is currently not supported by Player.Factory")
            )
        }
    }

    /**
     * Attempt selection logic for selecting the most likely supported stream.
     */
    private fun getStream(config: Player.Video): Player.Video.Stream? {
        return if (isExoPlayerEnabled) {
            // ExoPlayerPlayer is referenced only inside this lambda, which runs only when the
            // class was found loadable.
            getStream(isExoPlayerLoaded) {
                ExoPlayerPlayer.firstSupportedStream(config)
            }
        } else null
    }

    private fun getExoPlayer() = getPlayer(
        isLoaded = isExoPlayerLoaded,
        name = "ExoPlayer"
    ) {
        Popcorn.run {
            ExoPlayerPlayer(
                context = this@PlayerFactoryImpl.context,
                adsProviderFactory = adsProviderFactory,
                playerExceptionMapper = ExoPlayerExceptionMapper(),
                okHttpClient = okHttpClient,
                downloadManager = downloadManager,
                logger = logTree,
                deviceManager = deviceManager,
                broadcastManagerFactory = broadcastManagerFactory,
                maxPlayerInBackgroundTimeMs = config.maxPlayerInBackgroundTimeMs
            )
        }
    }

    private fun getPlayer(isLoaded: Boolean, name: String, initializer: () -> Player): Player? {
        return if (isLoaded) {
            initializer()
        } else {
            // error throws IllegalStateException, so this function never returns null despite its
            // nullable type.
            error("You need to include the Popcorn-$name library into your project")
        }
    }

    private fun getStream(isLoaded: Boolean, block: () -> Player.Video.Stream?) = if (isLoaded) {
        block()
    } else {
        null
    }
}
