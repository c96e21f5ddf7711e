/*
 * Finds, suspending, the highest video resolution that a URL stream offers.
 */
package net.pellatix.popcorn.player.exoplayer.download.maxresolution

import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.player.Player

interface MaxResolutionResolver {
    suspend fun resolveMaxResolution(stream: Player.Video.Stream.URL): VideoResolution
}
