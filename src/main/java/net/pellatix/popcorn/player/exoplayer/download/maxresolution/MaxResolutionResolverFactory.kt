/*
 * Builds the max resolution resolver that suits a given URL stream.
 */
package net.pellatix.popcorn.player.exoplayer.download.maxresolution

import net.pellatix.popcorn.player.Player

interface MaxResolutionResolverFactory {
    fun createMaxResolutionResolverForStream(stream: Player.Video.Stream.URL): MaxResolutionResolver
}
