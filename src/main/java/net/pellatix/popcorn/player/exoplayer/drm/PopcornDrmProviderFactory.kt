/*
 * Chooses a DRM provider from a stream's DRM info: DRMTODAY yields a DrmTodayDrmProvider wired to
 * the given callback, while null info or any other provider yields null.
 */
package net.pellatix.popcorn.player.exoplayer.drm

import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.drm.drmtoday.DrmTodayDrmProvider

internal object PopcornDrmProviderFactory : DrmProviderFactory {

    override fun createDrmProvider(
        drmInfo: Player.Video.Stream.URL.DRM.Info?,
        callback: DrmProvider.Callback?
    ): DrmProvider? =
        when (drmInfo?.provider) {
            Player.Video.Stream.URL.DRM.Info.DrmProvider.DRMTODAY ->
                DrmTodayDrmProvider(callback)
            else -> null
        }
}
