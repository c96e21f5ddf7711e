/*
 * Fetches the remote config and exposes only the player's update interval as a video player view
 * config; a failed fetch comes back unchanged.
 */
package be.pellatix.streamz.features.videoplayer

import arrow.core.Either
import be.pellatix.lfvp.config.StreamzConfig
import be.pellatix.lfvp.libs.videoplayerview.domain.VideoPlayerViewConfig
import be.pellatix.lfvp.config.StreamzConfigDataSource

class StreamzVideoPlayerConfigProvider(
    private val configDataSource: StreamzConfigDataSource,
    configParser: (String) -> StreamzConfig,
) {
    suspend fun fetchVideoPlayerConfig(): Either<Any, VideoPlayerViewConfig> = configDataSource
        .fetchConfig(true)
        .map {
            it.lfvpConfig.player.run {
                VideoPlayerViewConfig(updateIntervalSeconds)
            }
        }
}
