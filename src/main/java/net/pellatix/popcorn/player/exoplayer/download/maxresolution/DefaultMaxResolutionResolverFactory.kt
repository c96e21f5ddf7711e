/*
 * Chooses a max-resolution resolver per stream from its Widevine DRM provider. DRMTODAY streams
 * get a DrmTodayMaxResolutionResolver built from the shared HTTP client, repository and logger,
 * wrapping a Widevine-level resolver; all others get the Widevine-level resolver alone.
 */
package net.pellatix.popcorn.player.exoplayer.download.maxresolution

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.download.repository.ExoDownloadRepository
import okhttp3.OkHttpClient

class DefaultMaxResolutionResolverFactory(
    private val okHttpClient: OkHttpClient,
    private val exoDownloadRepository: ExoDownloadRepository,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : MaxResolutionResolverFactory {

    /**
     * Each call builds a fresh instance bound to ioDispatcher, which defaults to Dispatchers.IO.
     */
    private fun createWidevineLevelMaxResolutionResolver(): WidevineLevelMaxResolutionResolver =
        WidevineLevelMaxResolutionResolver(ioDispatcher)

    override fun createMaxResolutionResolverForStream(stream: Player.Video.Stream.URL): MaxResolutionResolver =
        when (stream.drm?.widevine?.provider) {
            Player.Video.Stream.URL.DRM.Info.DrmProvider.DRMTODAY -> DrmTodayMaxResolutionResolver(
                okHttpClient = okHttpClient,
                exoDownloadRepository = exoDownloadRepository,
                widevineLevelMaxResolutionResolver = createWidevineLevelMaxResolutionResolver(),
                logger = logger
            )
            else -> createWidevineLevelMaxResolutionResolver()
        }
}
