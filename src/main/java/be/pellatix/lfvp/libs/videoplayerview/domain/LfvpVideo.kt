/*
 * Models a video to hand to the player as either a streamed item, carrying load parameters and a
 * required playable, or a locally stored asset identified by id and start position. Both variants
 * share user, page and playback info, subtitle preferences and a player view config.
 */
package be.pellatix.lfvp.libs.videoplayerview.domain

import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.VideoLoadParameters

sealed class LfvpVideo {
    /**
     * Only the Offline variant may leave this null; Online narrows it to a non-null Playable.
     */
    abstract val playable: Playable?
    abstract val videoPlayerConfig: VideoPlayerViewConfig
    abstract val initialSubtitleSettings: SubtitleSettings

    data class Online(
        val videoLoadParameters: VideoLoadParameters,
        override val playable: Playable,
        val userInformation: UserInformation,
        val pageInformation: PageInformation,
        val playbackConfiguration: PlaybackConfiguration,
        override val initialSubtitleSettings: SubtitleSettings,
        override val videoPlayerConfig: VideoPlayerViewConfig,
    ) : LfvpVideo()

    /**
     * Uses VideoPlayerViewConfig.OFFLINE as its view config unless the caller passes another.
     */
    data class Offline(
        val assetId: String,
        val startPosition: Double,
        override val playable: Playable?,
        val userInformation: UserInformation,
        val pageInformation: PageInformation,
        val playbackConfiguration: PlaybackConfiguration,
        override val initialSubtitleSettings: SubtitleSettings,
        override val videoPlayerConfig: VideoPlayerViewConfig = VideoPlayerViewConfig.OFFLINE,
    ) : LfvpVideo()

    data class SubtitleSettings(
        val preferredSubtitlesLanguage: String?,
        val preferredSubtitlesDescriptive: Boolean,
        val preferredSubtitlesEnabled: Boolean,
        val subtitleTtsEnabled: Boolean,
    )
}
