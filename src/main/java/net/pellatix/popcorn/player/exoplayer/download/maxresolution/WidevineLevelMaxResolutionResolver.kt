/*
 * Caps download resolution by the device's DRM capability. It asks DrmLevelChecker for the
 * Widevine security level on the IO dispatcher, and it does not consult the stream argument.
 */
package net.pellatix.popcorn.player.exoplayer.download.maxresolution

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.drm.DrmLevelChecker

class WidevineLevelMaxResolutionResolver(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : MaxResolutionResolver {
    override suspend fun resolveMaxResolution(stream: Player.Video.Stream.URL): VideoResolution =
        withContext(ioDispatcher) {
            // Only Widevine security level 1 devices may use the best resolution
            if (DrmLevelChecker.getSecurityLevel() == DrmLevelChecker.WIDEVINE_L1) {
                VideoResolution.BEST
            } else {
                // Any level other than WIDEVINE_L1, including an unrecognized value, falls to this
                // cap.
                VideoResolution.BELOW_HD
            }
        }
}
