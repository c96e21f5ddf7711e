/*
 * Immutable snapshot of everything a video player view shows, such as playback flags, positions,
 * tracks, ads, errors and the next video, with nested value types for each part. Being data
 * classes, two snapshots with equal fields compare equal, and copy() derives a changed one without
 * touching the original.
 */
package be.pellatix.lfvp.libs.videoplayerview.viewstate

import arrow.core.NonEmptyList
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker

data class PlayerState(
    val title: String?,
    val labels: NonEmptyList<Label>?,
    val isPlaying: Boolean,
    val isPaused: Boolean,
    val isSeeking: Boolean,
    val hasStarted: Boolean,
    val isPlayingAds: Boolean,
    val adState: AdState?,
    val isLoadingOrBuffering : Boolean,
    val isCurrentlyLive: Boolean,
    val isCurrentlyStartOver: Boolean,
    val streamPosition: Double,
    val streamDuration: Double,
    val contentPosition: Double,
    val contentDuration: Double,
    val bufferedUntilPosition: Double,
    val hasContentDuration: Boolean,
    val hasContentPosition: Boolean,
    val isEnded: Boolean,
    val cuePoints: List<Double>?,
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
    val legalIcons: List<Any>,
    val nextVideoState: NextVideoState?,
    val seekThumbnails: List<SeekThumbnail>,
    val errorState: ErrorState?,
    val isLiveStream: Boolean,
    val isOfflineVideo: Boolean,
    val isFullscreen: Boolean,
    val chaptersViewState: ChaptersViewState
) {
    data class Subtitle(
        val id: String,
        val label: String
    )

    /**
     * accessibilityLabel falls back to text, so Label("HD") yields accessibilityLabel "HD" unless
     * one is passed.
     */
    data class Label(
        val text: String,
        val accessibilityLabel: String = text
    )

    data class AudioTrack(
        val id: String,
        val label: String
    )

    data class Resolution(
        val width: Int,
        val height: Int
    )
    /**
     * Each flag is stored independently; the class itself does not relate canSeek to the other
     * two.
     */
    data class Capabilities(
        val canSeekToStart: Boolean,
        val canSeekToLive: Boolean,
        val canSeek: Boolean,
    )

    data class NextVideoState(
        val title: String?,
        val subtitle: String?,
        val thumbnailImageUrl: String?,
        val autoPlayAfterSeconds: Int = 10
    )

    data class ErrorState(
        val message: String,
        val canRetry: Boolean
    )

    /**
     * start and end are Doubles like the stream positions in PlayerState; the four Int edges are
     * stored alongside isSprite as given.
     */
    data class SeekThumbnail(
        val start: Double,
        val end: Double,
        val url: String,
        val isSprite: Boolean,
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    )

    data class AdState(
        val currentAdBreakDuration: Double,
        val currentAdBreakPosition: Double,
        val currentAdBreakType: AdBreakType,
        val currentAdClickThroughUrl: String?
    ) {
        /**
         * A break is one of exactly three kinds.
         */
        enum class AdBreakType { PREROLL, MIDROLL, PAUSE_MIDROLL }
    }
}
