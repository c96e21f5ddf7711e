package net.pellatix.popcorn.player.exoplayer.drm

import net.pellatix.popcorn.player.Player

/** Picks the DRM provider for a stream's DRM info; null when no provider handles it. */
internal interface DrmProviderFactory {
    fun createDrmProvider(
        drmInfo: Player.Video.Stream.URL.DRM.Info?,
        callback: DrmProvider.Callback?
    ): DrmProvider?
}
