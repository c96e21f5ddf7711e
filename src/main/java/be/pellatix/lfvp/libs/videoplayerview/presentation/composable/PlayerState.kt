/*
 * Holds a read-only snapshot of what the video player shows: titles, playback flags, positions and
 * durations, tracks, ads, errors and the next video, with nested data classes for each grouped
 * part. Every field is a val, so an update means building a new instance, usually with the
 * generated copy, and two snapshots compare equal when all their fields match.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.presentation.viewstate.ChaptersViewState

/**
 * Stream and content each keep their own position and duration as Doubles, beside the separate
 * hasPosition and hasDuration flags, so nothing here ties those pairs together.
 */
internal data class PlayerState(
    val title: String?,
    val subTitle: String?,
    val isPlaying: Boolean,
    val isPaused: Boolean,
    val isSeeking: Boolean,
    val hasStarted: Boolean,
    val isPlayingAds: Boolean,
    val adState: AdState?,
    val isLoadingOrBuffering: Boolean,
    val isCurrentlyLive: Boolean,
    val isCurrentlyStartOver: Boolean,
    val streamPosition: Double,
    val streamDuration: Double,
    val contentPosition: Double,
    val contentDuration: Double,
    val bufferedUntilPosition: Double,
    val hasDuration: Boolean,
    val hasPosition: Boolean,
    val isEnded: Boolean,
    val cuePoints: List<*>?,
    val availableSubtitles: Set<Subtitle>,
    val selectedSubtitle: Subtitle?,
    val subtitleTtsEnabled: Boolean,
    val availableResolutions: Set<Resolution>,
    val selectedResolution: Resolution?,
    val availableAudioTracks: Set<AudioTrack>,
    val selectedAudioTrack: AudioTrack?,
    val currentMarker: Marker?,
    val isMuted: Boolean,
    val capabilities: Capabilities,
    val legalIcons: List<*>,
    val nextVideoState: NextVideoState?,
    val seekThumbnails: List<SeekThumbnail>,
    val errorState: ErrorState?,
    val isLiveStream: Boolean,
    val isOfflineVideo: Boolean,
    val isFullscreen: Boolean,
    val chaptersViewState: ChaptersViewState,
) {
    /**
     * The ad break position and duration are Doubles kept beside a break type and a click-through
     * URL that may be null.
     */
    data class AdState(
        val currentAdBreakDuration: Double,
        val currentAdBreakPosition: Double,
        val currentAdBreakType: AdBreakType,
        val currentAdClickThroughUrl: String?,
    ) {
        enum class AdBreakType {
            PREROLL,
            MIDROLL,
            PAUSE_MIDROLL
        }
    }

    data class ErrorState(
        val message: String,
        val canRetry: Boolean,
    )

    data class Capabilities(
        val canSeekToStart: Boolean,
        val canSeekToLive: Boolean,
        val canSeek: Boolean
    )

    /**
     * Each thumbnail covers the span from start to end and carries an isSprite flag with four
     * integer edges.
     */
    data class SeekThumbnail(
        val start: Double,
        val end: Double,
        val url: String,
        val isSprite: Boolean,
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
    )

    data class Resolution(
        val width: Int,
        val height: Int,
    )

    data class AudioTrack(
        val id: String,
        val label: String,
    )

    data class Subtitle(
        val id: String,
        val label: String
    )

    /**
     * autoPlayAfterSeconds defaults to 10 when a caller leaves it out.
     */
    data class NextVideoState(
        val title: String?,
        val subtitle: String?,
        val thumbnailImageUrl: String?,
        val autoPlayAfterSeconds: Int = 10,
    )
}
