/*
 * Declares the player contract together with the value types describing a video, its streams, ads,
 * broadcasts and tracks. Callers get a player through Factory, attach it with init, pass a Video
 * to load, and then drive it with play, pause and the seek methods. Listener and
 * MediaRequestListener receive its events. Several nested types expose second names for the same
 * fields so each reader can use its own naming. Video, Info and Analytics offer clone and
 * applyBroadcast, which return a value with the given parts replaced.
 */
package net.pellatix.popcorn.player

import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout

import java.io.IOException

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.state.ActivityState
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.tracking.RetryMechanism

/**
 * A playback engine as the player views, presenters and trackers see it; positions and durations
 * are in seconds.
 */
interface Player {

    val engineName: String
    val engineVersion: String
    val canRecoverFromDestroyedView: Boolean

    /**
     * These flags are var, so the player and any holder of the interface can set them, unlike the
     * read-only state further down.
     */
    var hasPlaybackSessionStarted: Boolean
    var isSeeking: Boolean
    var isPlayRequested: Boolean
    var sessionId: String?
    var stream: Video.Stream?
    val isCasting: Boolean
    var isCurrentlyLive: Boolean
    var isCurrentlyStartOver: Boolean
    /**
     * Changes arrive through Listener.onCapabilitiesChanged.
     */
    val capabilities: Capabilities
    val video: Video?
    val view: View?

    val availableResolutions: Set<Resolution>
    /**
     * Settable. The offered values are listed in availableResolutions, and
     * Listener.onAvailableTracksChanged passes both the resolution set and the audio-track set
     * when they change.
     */
    var selectedResolution: Resolution?
    val availableAudioTracks: Set<AudioTrack>
    /**
     * Settable in the same way, from availableAudioTracks.
     */
    var selectedAudioTrack: AudioTrack?

    val broadcastSchedule: List<Broadcast>?
    val currentBroadcast: Broadcast?
    val currentMarker: Video.Info.Marker?
    val currentChapter: Video.Info.Chapter?
    var audioFocusEnabled: Boolean

    val bufferType: BufferType
    val bufferedUntil: Double
    /**
     * Content and stream figures are separate pairs; SeekMode decides which of the two a seek
     * position refers to.
     */
    val contentDuration: Double
    val contentPosition: Double
    val hasContentDuration: Boolean
    val hasContentPosition: Boolean
    val streamDuration: Double
    val streamPosition: Double
    val rawStreamPosition: Double
    val windowStartTime: Long?
    val availabilityStartTime: Long?
    val cuePoints: DoubleArray
    val currentAd: Ad?
    val currentAdBreak: AdBreak?
    val currentAdBreakPosition: Double
    val currentPartId: Int
    val width: Int
    val height: Int
    val viewPortWidth: Int
    val viewPortHeight: Int
    val sourceBitrate: Int?
    val sourceFramerate: Float?

    val isBuffering: Boolean
    val isEnded: Boolean
    val isLiveStream: Boolean
    val isMuted: Boolean
    val isPaused: Boolean
    val isPlaying: Boolean
    val isPlayingAds: Boolean
    val isReady: Boolean
    val isRestartTV: Boolean

    /**
     * Takes the parent layout and an initial list of friendly obstruction views, the same kind
     * that registerFriendlyObstruction adds later, and returns a View.
     */
    fun init(parent: FrameLayout, friendlyObstructionViews: List<View>): View

    /**
     * playbackConfiguration is the only optional part of the load context; page and user
     * information are always required.
     */
    fun load(
        video: Video,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        playbackConfiguration: PlaybackConfiguration?,
    )

    /**
     * canPlay takes a Video and answers without suspending, while the offline pair suspends and
     * works from an asset id alone; playOffline returns a Video.
     */
    fun canPlay(video: Video): Boolean
    suspend fun canPlayOffline(assetId: String): Boolean
    suspend fun playOffline(assetId: String, startPosition: Double): Video

    fun play()
    fun pause()
    /**
     * Without a mode, position is read as a content position; pass STREAM_POSITION to seek by
     * stream position instead.
     */
    fun seekTo(position: Double, seekMode: SeekMode = SeekMode.CONTENT_POSITION)
    fun seekToImmediately(position: Double, seekMode: SeekMode = SeekMode.CONTENT_POSITION)
    /**
     * Capabilities.canSeekToLive and canSeekToStart hold the matching flags, and Listener has
     * onSeekToLive and onSeekToStart callbacks.
     */
    fun seekToLivePosition()
    fun seekToStart()
    fun startSeeking()
    fun cancelSeeking()

    /**
     * There are two separate listener kinds: Listener for playback events and MediaRequestListener
     * for completed or failed network requests.
     */
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun addMediaRequestListener(listener: MediaRequestListener)
    fun removeMediaRequestListener(listener: MediaRequestListener)

    fun setActivityState(state: ActivityState)
    fun setStreamMuted(isMuted: Boolean)
    fun onDeviceMuted(isMuted: Boolean)
    fun setIsFullscreen(isFullscreen: Boolean)
    fun onFullScreenChanged(fullscreen: Boolean)
    fun registerFriendlyObstruction(view: View)
    fun unregisterFriendlyObstruction(view: View)
    /**
     * This is the only player method with a body, an empty one, so an engine without click-through
     * handling need not override it.
     */
    fun onAdClickedThrough() {}
    fun destroy()

    /**
     * canProvideFor checks a Video without building anything. Every get overload returns Player?,
     * so a caller still handles null after canProvideFor returns true.
     */
    interface Factory {
        fun canProvideFor(config: Video): Boolean
        fun get(config: Video): Player?
        suspend fun get(assetId: String): Player?
        suspend fun get(videoLoadParameters: VideoLoadParameters): Player?
        suspend fun canPlayOffline(assetId: String): Boolean
    }

    /**
     * Every callback does nothing by default, so a listener overrides only what it follows.
     */
    interface Listener {
        fun onAdBreakEnded(adBreakId: String, adBreakType: AdBreak.AdBreakType) {}
        fun onAdBreakStarted(adBreakId: String, cuePoint: Double, duration: Double, numberOfAds: Int, adBreakType: AdBreak.AdBreakType) {}
        fun onAdEnded(ad: Ad) {}
        fun onAdRequestFailed(reason: Throwable) {}
        fun onAdStarted(ad: Ad) {}
        fun onAvailableTracksChanged(availableResolutions: Set<Resolution>, availableAudioTracks: Set<AudioTrack>) {}
        fun onBroadcastEnded(broadcast: Broadcast) {}
        fun onBroadcastScheduleChanged(broadcastSchedule: List<Broadcast>?) {}
        fun onBroadcastStarted(broadcast: Broadcast) {}
        fun onCapabilitiesChanged(capabilities: Capabilities) {}
        /**
         * Same shape as BroadcastManager.Listener.onCurrentBroadcastUpdated; either side may be
         * null.
         */
        fun onCurrentBroadcastChanged(oldBroadcast: Broadcast?, newBroadcast: Broadcast?) {}
        fun onCurrentChapterChanged(chapter: Video.Info.Chapter?) {}
        fun onCurrentMarkerChanged(marker: Video.Info.Marker?) {}
        fun onInternalException(exception: Exception) {}
        fun onLoadingChanged(isLoading: Boolean) {}
        fun onPlaybackStarted() {}
        fun onPlayerNotReusable(player: Player) {}
        fun onPlayerReleasedForReuse() {}
        /**
         * Takes the same three values as BroadcastManager.onPlayerStateChanged, so a player can
         * pass them straight on.
         */
        fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState) {}
        fun onPopcornException(exception: PopcornException) {}
        fun onPositionDiscontinuity() {}
        fun onRenderedFirstFrame() {}
        fun onRetryMechanismTriggered(retryMechanism: RetryMechanism) {}
        fun onSeekToLive() {}
        fun onSeekToStart() {}
        fun onStreamMutedChanged(isMuted: Boolean) {}
        fun onTimelineChanged() {}
        fun onVideoResolutionChanged(resolution: Resolution) {}
        fun onVideoUpdated(newVideo: Video) {}
    }

    /**
     * Both methods are abstract, so an implementation must handle success and failure.
     */
    interface MediaRequestListener {
        fun onMediaRequestCompleted(mediaRequest: MediaRequest)
        fun onMediaRequestFailed(mediaRequest: MediaRequest, exception: IOException, errorCode: Int)
    }

    /**
     * Describes one network request reported to MediaRequestListener. The getters below are second
     * names over the constructor fields, so both read the same value: requestUrl is always url,
     * and responseDuration is always durationInMillis.
     */
    data class MediaRequest(
        val domain: String,
        val url: String,
        val mediaTime: Long,
        val currentTime: Long,
        val durationInMillis: Long,
        val responseSize: Long,
        val responseHeaders: Map<String, List<String>>,
        val category: Category,
    ) {
        // The names the QoS trackers read.
        val requestHostName: String get() = domain
        val requestUrl: String get() = url
        val requestMediaStartTimeMillis: Long get() = mediaTime
        val responseEndedAtMillis: Long get() = currentTime
        val responseDuration: Long get() = durationInMillis
        val responseBodySize: Long get() = responseSize

        enum class Category { MANIFEST, INIT_SEGMENT_VIDEO, INIT_SEGMENT_AUDIO, VIDEO, AUDIO, MEDIA }
    }

    enum class SeekMode { CONTENT_POSITION, STREAM_POSITION }

    enum class BufferType { ONLINE, OFFLINE }

    interface Capabilities {
        val canSeekToLive: Boolean
        val canSeekToStart: Boolean
        val canSeek: Boolean
    }

    interface Resolution {
        val width: Int
        val height: Int

        /**
         * For example, min of 1280x720 and 1920x1080 is 1280x720. When heights are equal the first
         * argument is returned, and width is never compared.
         */
        companion object {
            // The lower of two caps, compared by height as the track lists order them.
            fun min(a: Resolution, b: Resolution): Resolution = if (b.height < a.height) b else a
        }
    }

    interface AudioTrack {
        val id: String
        val label: String?
        val descriptive: Boolean
        val channelCount: Int
        val language: String?
    }

    /**
     * HeartBeater waits frequency milliseconds between beats and emits token. In the shown code,
     * correlationId appears only in its failure log.
     */
    interface Heartbeat : Parcelable {
        val correlationId: String
        val frequency: Long
        val token: String
    }

    /**
     * videoUrl and clickThroughUrl mirror destination and clickThrough, and both may be null.
     */
    data class Ad(
        val id: String,
        val position: Int,
        val destination: String?,
        val duration: Double,
        val clickThrough: String?,
        val extensions: List<Extension>,
    ) {
        // The names the player and the app read.
        val videoUrl: String? get() = destination
        val clickThroughUrl: String? get() = clickThrough

        data class Extension(val owner: String, val type: String, val value: String)
    }

    /**
     * type, cuePoint and index read breakType, offset and position, so a break with offset 30.0
     * has cuePoint 30.0.
     */
    data class AdBreak(
        val id: String,
        val position: Int,
        val breakType: AdBreakType,
        val duration: Double,
        val offset: Double,
        val ads: List<Ad>,
    ) {
        // The names the views and trackers read.
        val type: AdBreakType get() = breakType
        val cuePoint: Double get() = offset
        val index: Int get() = position

        enum class AdBreakType { PREROLL, MIDROLL, PAUSE_MIDROLL }
    }

    /**
     * Broadcast.Metadata and Broadcast.Analytics are nested types of their own, distinct from
     * Video.Metadata and Video.Analytics, although Analytics reuses Video.Analytics.CIM.
     */
    interface Broadcast : Parcelable {
        val id: String
        val startTime: Long
        val endTime: Long
        val canSeek: Boolean
        val metadata: Metadata
        val analytics: Analytics?

        interface Metadata : Parcelable {
            val id: String
            val title: String?
            val synopsis: String?
            val type: String?
            val program: ProgramMetadata?
            val season: SeasonMetadata?
            val order: Int?

            interface ProgramMetadata : Parcelable {
                val id: String
                val title: String?
            }

            interface SeasonMetadata : Parcelable {
                val order: Int
            }
        }

        interface Analytics : Parcelable {
            val cim: Video.Analytics.CIM?
        }
    }

    /**
     * Parcelable, like its nested interfaces and Stream, so a Video can be written to a Parcel as
     * a whole.
     */
    interface Video : Parcelable {
        // The asset id, as the trackers and the download mapper name it.
        val identifier: String get() = metadata.id
        val dvr: Dvr?
        val startPosition: Double
        val streamType: Type
        val duration: Double
        val streams: List<Stream>
        val subtitles: List<Subtitle>
        val thumbnails: List<Thumbnail>
        val ads: Ads?
        val metadata: Info
        val analytics: Analytics
        val heartbeat: Heartbeat?
        val channelScheduleReference: ChannelScheduleReference?
        val channelScheduleApiKey: String?
        val download: Download?
        // A restarted broadcast plays as an event stream, growing from the programme's start.
        val isRestartTVStream: Boolean get() = streamType == Type.EVENT

        /**
         * Accepts null, and Info.applyBroadcast takes the same Player.Broadcast argument.
         */
        fun applyBroadcast(broadcast: Broadcast?): Video

        /**
         * Every parameter defaults to the current value, so clone() with no arguments keeps all
         * four, and clone(startPosition = 0.0) changes only the start.
         */
        fun clone(
            dvr: Dvr? = this.dvr,
            metadata: Info = this.metadata,
            analytics: Analytics = this.analytics,
            startPosition: Double = this.startPosition
        ): Video

        enum class Type(val value: String) {
            VOD("vod"),
            LIVE("live"),
            EVENT("event");

            companion object {
                /**
                 * Matches ignoring case and returns null for unknown text: "Live" gives LIVE,
                 * while "dash" gives null.
                 */
                fun from(value: String): Type? = entries.firstOrNull { it.value.equals(value, true) }
            }
        }

        interface Dvr : Parcelable {
            val start: Long
            val duration: Double
        }

        interface Subtitle : Parcelable {
            val url: String
            val language: String
            val isDescriptive: Boolean
        }

        interface Thumbnail : Parcelable {
            val url: String
            val thumbnailWidth: Int
        }

        interface Ads : Parcelable {
            val provider: AdsProvider.Provider?
            val freewheel: AdsProvider.FreewheelConfig?
            val mediaTailor: AdsProvider.MediaTailorConfig?
            val om: AdsProvider.OMConfig?
        }

        /**
         * url and the Video's channelScheduleApiKey have the types that
         * BroadcastScheduleDataSource.fetchBroadcastSchedule takes for its two parameters.
         */
        interface ChannelScheduleReference : Parcelable {
            val url: String
            val frequency: Long
        }

        interface Download : Parcelable {
            val id: String
        }

        /**
         * Info extends this type, so program and channel, typed Metadata, carry these fields
         * without Info's extras.
         */
        interface Metadata : Parcelable {
            val id: String
            val title: String?
            val type: String?
            val source: String?
            val createdAt: String?
            val availability: Int
            val videoType: String?
        }

        interface Info : Metadata {
            val program: Metadata?
            val episode: Episode?
            val channel: Metadata?
            val legalTags: List<String>
            val broadcast: Broadcast?
            val markers: List<Marker>
            val chapters: List<Chapter>

            /**
             * Inside Info the name Broadcast means Info.Broadcast, so this method spells out
             * Player.Broadcast to take the schedule type.
             */
            fun applyBroadcast(broadcast: Player.Broadcast?): Info

            /**
             * Unlike Video.clone, this replaces only channel and has no default.
             */
            fun clone(channel: Metadata?): Info

            interface Broadcast : Parcelable {
                val id: String?
                val technicalFromMs: Long
                val technicalToMs: Long
            }

            interface Marker : Parcelable {
                val start: Double
                val end: Double
                val type: String
                val skipTo: Double
            }

            interface Chapter : Parcelable {
                val start: Double
                val title: String
                val image: String?
            }

            interface Episode : Parcelable {
                val order: Int?
                val season: Season?

                interface Season : Parcelable {
                    val order: Int?
                }
            }
        }

        /**
         * clone replaces cim and mux, each defaulting to the current value; playbackSessionId is
         * not a clone parameter.
         */
        interface Analytics : Parcelable {
            val cim: CIM?
            val mux: Mux?
            val playbackSessionId: String

            fun clone(cim: CIM? = this.cim, mux: Mux? = this.mux): Analytics

            interface CIM : Parcelable {
                val identifier: String
                val materialId: String
                val linkTv: String
                val sourceType: String
                val contentType: String
                val name: String
                val channel: String?
            }

            interface Mux : Parcelable {
                val environmentKey: String
                val subPropertyId: String
            }
        }

        /**
         * An abstract class rather than an interface. Its abstract subclasses are URL, for an
         * address with optional DRM and ad-tracking URL, and Anvato, whose fields are var.
         */
        abstract class Stream : Parcelable {
            abstract val type: Type

            enum class Type(val value: String) {
                DASH("dash"),
                HLS("hls"),
                MP4("mp4"),
                ANVATO_MCP("anvato_mcp");

                companion object {
                    /**
                     * This is Stream.Type, not Video.Type; matching ignores case, so "HLS" gives
                     * HLS and "vod" gives null.
                     */
                    fun from(value: String): Type? = entries.firstOrNull { it.value.equals(value, true) }
                }
            }

            abstract class URL : Stream() {
                abstract val url: String
                abstract val drm: DRM?
                abstract val adTrackingUrl: String?

                interface DRM : Parcelable {
                    // widevine may be null; inside it, DRMTODAY is the only DrmProvider value, and
                    // drmToday may still be null.
                    val widevine: Info?

                    interface Info : Parcelable {
                        val licenseUrl: String
                        val provider: DrmProvider
                        val drmToday: DrmToday?

                        enum class DrmProvider { DRMTODAY }

                        interface DrmToday : Parcelable {
                            val authToken: String
                        }
                    }
                }
            }

            /**
             * Unlike the URL fields these are var, so a holder can change them after creation.
             */
            abstract class Anvato : Stream() {
                abstract var video: String
                abstract var mcp: String
                abstract var accessKey: String
                abstract var token: String
                abstract var configurationUrl: String?
            }
        }
    }
}
