/*
 * Turns video player and download callbacks into Firebase Analytics events, each sent with a
 * Bundle of parameters keyed by the companion constants. Most player callbacks go through the
 * private log overload, which builds the bundle with toBundle from the view's player, video, page
 * and user data, then lets the caller add extra keys. Player errors and download events build
 * their own bundle from bundleFactory, so they can be sent without a player or video. Every path
 * calls the open onLogEvent hook with the finished bundle just before logEvent, so subclasses see
 * exactly what is sent.
 */
package net.pellatix.popcorn.firebase

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.tracking.Analytics

/**
 * The isTv default asks UiModeManager for the current mode type; if the service is missing, the
 * safe cast gives null, the comparison is false, and the device is reported as a phone.
 * bundleFactory can be swapped so tests can supply their own Bundle.
 */
open class FirebaseAnalyticsTracker constructor(
    context: Context,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val logger: Logger,
    private val isTv: Boolean = (context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION,
    private val bundleFactory: () -> Bundle = { Bundle() }
) : Analytics.Tracker {

    // Read only in addVideoPlayerInformation, to work out the volume fraction of the music stream.
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Constructor without bundleFactories, will use default Bundle() implementation
     */
    constructor(context: Context, logger: Logger) : this(context, FirebaseAnalytics.getInstance(context), logger)

    fun log(message: String) {
        logger.d(TAG, message)
    }

    // When toBundle returns null, because the view has no player or no video, nothing is sent and
    // only a debug line is written. The block runs after the base keys are in place, so it can add
    // keys or overwrite them. The debug line lists every key and value of the final bundle.
    private fun log(eventName: String, view: Analytics.View, block: (Bundle.() -> Unit) = {}) {
        view.toBundle()?.let { bundle ->
            bundle.run(block)
            onLogEvent(bundle)
            firebaseAnalytics.logEvent(eventName, bundle)
            log("$eventName was logged, bundle contains [${bundle.keySet().joinToString(separator = ", ") { "$it = ${bundle.get(it)}}" }}]")
        } ?: log("Not logging event $eventName")
    }

    // Does not need a player or video, unlike toBundle, so an error is still recorded when
    // playback never got that far. The error id is the exception message and the error message is
    // its toString.
    private fun logPlayerErrorEvent(view: Analytics.View, e: PopcornException) {

        bundleFactory.invoke().run {

            putString(PLAYER_VERSION, "1.20.0")
            putString(PLAYER_DEVICE, if (isTv) PLAYER_DEVICE_ANDROID_TV else PLAYER_DEVICE_ANDROID)
            putString(PLAYER_ERROR_ID, e.message)
            putString(PLAYER_ERROR_MSG, e.toString())
            putString(VIDEO_PLAYBACK_SOURCE, if (view.offline) VIDEO_OFFLINE else VIDEO_ONLINE)

            // Page, user, video and player data are each added only when present on the view; ad
            // details are added only while the player reports it is playing ads.
            view.pageInformation?.let { pageInfo ->
                addPageInformation(pageInfo)
            }

            view.userInformation?.let { userInformation ->
                addUserInformation(userInformation)
            }

            view.video?.let { video ->
                addVideoInformation(view.player, video)
            }

            view.player?.let { player ->
                addVideoPlayerInformation(view, player)
                if (player.isPlayingAds) {
                    addAdsInformation(player)
                }
            }

            // The finished bundle goes to the hook, then to Firebase under the single error event
            // name.
            onLogEvent(this)
            firebaseAnalytics.logEvent(EVENT_ERROR, this)
            log("$EVENT_ERROR was logged")
        }

    }

    // The asset id from the request is always sent as the video id; the optional popcorn data adds
    // title, type and program fields only where they are non-null.
    private fun logDownloadEvent(request: DownloadRequest, data: DownloadPopcornData?, eventName: String, block: (Bundle.() -> Unit) = {}) {
        bundleFactory.invoke().run {
            putString(VIDEO_ID, request.assetId)

            data?.let { data ->
                data.videoTitle?.let { putString(VIDEO_TITLE, it) }
                data.videoType?.let { putString(VIDEO_TYPE, it) }
                data.programId?.let { putString(PROGRAM_ID, it) }
                data.programTitle?.let { putString(PROGRAM_TITLE, it) }

                // For a movie the asset id and title are sent a second time under the movie keys,
                // e.g. type "movie" with asset "a1" gives both video_id and movie_id set to "a1".
                if (data.videoType == VIDEO_TYPE_MOVIE) {
                    putString(MOVIE_ID, request.assetId)
                    data.videoTitle?.let { putString(MOVIE_TITLE, it) }
                }

            }

            putString(PLAYER_VERSION, "1.20.0")
            putString(PLAYER_DEVICE, if (isTv) PLAYER_DEVICE_ANDROID_TV else PLAYER_DEVICE_ANDROID)

            // Runs after all the base keys, so callers such as onDownloadFailed can add or replace
            // keys.
            block()

            onLogEvent(this)
            firebaseAnalytics.logEvent(eventName, this)
            log("$eventName was logged")
        }
    }

    // Each extra tracking entry is written with the Bundle put method that matches its runtime
    // type, e.g. "season" to 2 becomes putInt. Any other type throws IllegalArgumentException,
    // which leaves this method and its caller, so that event is not sent. Extra keys are written
    // after the fixed page keys and can overwrite them.
    internal fun Bundle.addPageInformation(page: PageInformation): Bundle {
        putBoolean(PAGE_IS_LOGIN_REQUIRED, page.isLoginRequired)
        page.screenName?.let { putString(PAGE_SCREEN_NAME, it) }

        page.extraTrackingData?.forEach { (key, value) ->
            when (value) {
                is Int -> putInt(key, value)
                is Double -> putDouble(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                else -> throw IllegalArgumentException("Unsupported value supplied: ${value::class.simpleName} is not supported")
            }
        }
        return this
    }

    // UserInformation carries no privacy gate consent any more, so nothing is added from it.
    internal fun Bundle.addUserInformation(user: UserInformation): Bundle {
        return this
    }

    // The timestamp is in whole seconds since the epoch, since integer division by 1000 drops the
    // milliseconds.
    internal fun Bundle.addVideoPlayerInformation(view: Analytics.View, player: Player): Bundle {

        putString(PLAYER_VERSION, "1.20.0")
        putString(PLAYER_DEVICE, if (isTv) PLAYER_DEVICE_ANDROID_TV else PLAYER_DEVICE_ANDROID)
        putString(PLAYER_SESSION_ID, player.sessionId)
        putBoolean(PLAYER_FULLSCREEN, view.isFullScreen)
        putLong(PLAYER_TIMESTAMP, System.currentTimeMillis() / 1000)
        // Volume is the stream level over its maximum, multiplied by zero when the player is
        // muted: level 6 of 15 gives 0.4, or 0.0 if muted. If the audio calls throw, the volume
        // key is left out instead of failing the event.
        val volume = try {
            (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()) * (if (player.isMuted) 0 else 1).toFloat()
        } catch (e: Exception) {
            null
        }
        volume?.let { putFloat(PLAYER_VOLUME, it) }
        return this
    }

    // Positions are truncated to whole numbers before they are sent, and the distance is truncated
    // from the raw difference: start 12.7 and position 45.2 give 12, 45 and 32. Seeking backwards
    // gives a negative distance, e.g. 60.0 to 30.0 gives -30.
    internal fun Bundle.addSeekInformation(start: Double, position: Double): Bundle {
        putInt(VIDEO_SEEKING_START_POSITION, start.toInt())
        putInt(VIDEO_POSITION, position.toInt())
        putInt(VIDEO_SEEKED_DURATION, (position - start).toInt())
        return this
    }

    internal fun Bundle.addVideoInformation(player: Player?, video: Player.Video): Bundle {

        putString(VIDEO_ID, video.identifier)
        video.metadata.title?.let { putString(VIDEO_TITLE, it) }
        video.metadata.videoType?.let { putString(VIDEO_TYPE, it) }
        // A positive video duration is used first; only when it is zero or negative does the
        // player's content duration fill in. A successful putInt gives Unit, not null, so the
        // fallback is skipped once the first value is written.
        video.duration.takeIf { it > 0 }?.toInt()?.let { putInt(VIDEO_DURATION, it) }
                ?: player?.contentDuration?.toInt()?.let { putInt(VIDEO_DURATION, it) }

        player?.let {
            putInt(VIDEO_POSITION, it.contentPosition.toInt())
        }

        // A negative availability is treated as unknown and left out; zero is still sent.
        if (video.metadata.availability >= 0) {
            putInt(VIDEO_AVAILABILITY, video.metadata.availability)
        }
        video.metadata.program?.let { addProgramInformation(it) }
        video.metadata.channel?.let { addChannelInformation(it) }
        // Movie keys are added only when the video type string equals the movie constant exactly.
        if (video.metadata.videoType == VIDEO_TYPE_MOVIE) addMovieInformation(video.metadata)

        return this
    }

    internal fun Bundle.addProgramInformation(info: Player.Video.Metadata): Bundle {
        info.title?.let { putString(PROGRAM_TITLE, it) }
        putString(PROGRAM_ID, info.id)
        return this
    }

    internal fun Bundle.addChannelInformation(info: Player.Video.Metadata): Bundle {
        info.title?.let { putString(CHANNEL_TITLE, it) }
        putString(CHANNEL_ID, info.id)
        return this
    }

    internal fun Bundle.addMovieInformation(info: Player.Video.Metadata): Bundle {
        info.title?.let { putString(MOVIE_TITLE, it) }
        putString(MOVIE_ID, info.id)
        return this
    }

    internal fun Bundle.addAdsInformation(player: Player): Bundle {
        // Durations are sent only when they are at least one whole unit after truncation, so 0.8
        // is left out. The not-null assertions rest on that check, because a missing break or ad
        // falls back to 0.0 and fails it.
        val adBreak = player.currentAdBreak
        val ad = player.currentAd
        if((adBreak?.duration ?: 0.0).toInt()>0){putInt(VIDEO_AD_BREAK_DURATION, adBreak!!.duration.toInt())}
        if((ad?.duration ?: 0.0).toInt()>0) {putInt(VIDEO_AD_DURATION, ad!!.duration.toInt())}
        ad?.id?.let { putString(VIDEO_AD_ID, it) }
        // The ad break index is sent one-based, so the first break, index 0, is sent as 1. The ad
        // index is sent as the ad's position without any shift.
        adBreak?.let { putInt(VIDEO_AD_BREAK_INDEX, it.index + 1) }
        adBreak?.type?.let { putString(VIDEO_AD_BREAK_TYPE, when (it) {
            Player.AdBreak.AdBreakType.PREROLL -> VIDEO_AD_BREAK_TYPE_PREROLL
            Player.AdBreak.AdBreakType.MIDROLL -> VIDEO_AD_BREAK_TYPE_MIDROLL
            Player.AdBreak.AdBreakType.PAUSE_MIDROLL -> VIDEO_AD_BREAK_TYPE_PAUSE_MIDROLL
        }) }
        ad?.let { putInt(VIDEO_AD_INDEX, it.position) }
        return this
    }

    override fun onAdBreakStarted(view: Analytics.View, id: String, startPosition: Double, endPosition: Double, index: Int, type: Player.AdBreak.AdBreakType) = log(EVENT_AD_BREAK_STARTED, view)

    override fun onAdBreakEnded(view: Analytics.View, id: String, type: Player.AdBreak.AdBreakType) = log(EVENT_AD_BREAK_ENDED, view)

    override fun onAdClicked(view: Analytics.View, link: String) = log(EVENT_AD_CLICKED, view)

    override fun onAdEnded(view: Analytics.View, ad: Player.Ad) = log(EVENT_AD_ENDED, view)

    // The failure reason's message goes into the error message key; a throwable with no message
    // puts a null value under that key.
    override fun onAdRequestFailed(view: Analytics.View, reason: Throwable) = log(EVENT_AD_REQUEST_FAILED, view) {
        putString(PLAYER_ERROR_MSG, reason.message )
    }

    override fun onAdStarted(view: Analytics.View, ad: Player.Ad) = log(EVENT_AD_STARTED, view)


    // One callback serves both directions: true sends the Chromecast started event, false the
    // ended event.
    override fun onCastingChanged(view: Analytics.View, isCasting: Boolean) {
        val event = if (isCasting) EVENT_CHROMECAST_STARTED else EVENT_CHROMECAST_ENDED
        log(event, view)
    }

    override fun onBroadcastEnded(view: Analytics.View, broadcast: Player.Broadcast) = log(EVENT_LIVE_BROADCAST_ENDED, view)

    override fun onBroadcastStarted(view: Analytics.View, broadcast: Player.Broadcast) = log(EVENT_LIVE_BROADCAST_STARTED, view)

    override fun onFullScreenChanged(view: Analytics.View, isFullScreen: Boolean) = log(EVENT_FULLSCREEN_CHANGED, view)

    override fun onLivePulse(view: Analytics.View) = log(EVENT_LIVE_PULSE, view)

    // Only exact multiples of ten from 10 to 90 produce an event; values such as 15, 0 or 100 are
    // dropped with no debug line.
    override fun onPercentageViewed(view: Analytics.View, percentage: Int) {
        val event = when (percentage) {
            10 -> EVENT_VIDEO_VIEWED_PERCENTAGE_10
            20 -> EVENT_VIDEO_VIEWED_PERCENTAGE_20
            30 -> EVENT_VIDEO_VIEWED_PERCENTAGE_30
            40 -> EVENT_VIDEO_VIEWED_PERCENTAGE_40
            50 -> EVENT_VIDEO_VIEWED_PERCENTAGE_50
            60 -> EVENT_VIDEO_VIEWED_PERCENTAGE_60
            70 -> EVENT_VIDEO_VIEWED_PERCENTAGE_70
            80 -> EVENT_VIDEO_VIEWED_PERCENTAGE_80
            90 -> EVENT_VIDEO_VIEWED_PERCENTAGE_90
            else -> null
        }

        event?.let { log(event, view) }
    }

    override fun onPlayRequested(view: Analytics.View, video: Player.Video) = log(EVENT_VIDEO_PLAY_REQUESTED, view)

    override fun onPlayerError(view: Analytics.View, error: PopcornException) = logPlayerErrorEvent(view, error)

    override fun onReady(view: Analytics.View, video: Player.Video, type: Player.Video.Type, position: Double) = log(EVENT_VIDEO_LOADED, view)

    override fun onSeekToLive(view: Analytics.View) = log(EVENT_LIVESTREAM_TO_LIVE, view)

    override fun onSeekToStart(view: Analytics.View) = log(EVENT_LIVESTREAM_TO_START, view)

    // The seek keys are added on top of the view bundle, so the seek position replaces the
    // video_position that addVideoInformation put there from the player.
    override fun onSeekConfirmed(view: Analytics.View, start: Double, position: Double) {
        log(EVENT_VIDEO_SEEKED, view) {
            addSeekInformation(start, position)
        }
    }

    override fun onSkipMarker(view: Analytics.View, marker: Player.Video.Info.Marker) {
        log(EVENT_SKIP_MARKER, view) {
            putString(VIDEO_MARKER, marker.type)
        }
    }

    // Buffering maps to no event, so it is never sent; every other state has its own event name.
    override fun onStateChanged(view: Analytics.View, isActive: Boolean, state: Analytics.Tracker.VideoState) {
        val event = when (state) {
            Analytics.Tracker.VideoState.BUFFERING -> null
            Analytics.Tracker.VideoState.STARTED -> EVENT_VIDEO_STARTED
            Analytics.Tracker.VideoState.RESUMED -> EVENT_VIDEO_RESUMED
            Analytics.Tracker.VideoState.PAUSED -> EVENT_VIDEO_PAUSED
            Analytics.Tracker.VideoState.STOP -> EVENT_VIDEO_STOPPED
            Analytics.Tracker.VideoState.ENDED -> EVENT_VIDEO_ENDED
        }

        event?.let {
            log(it, view)
        }
    }

    override fun onVolumeChanged(view: Analytics.View, volume: Int) = log(EVENT_VOLUME_CHANGED, view)

    // Loading changes and player destruction are accepted but produce no event.
    override fun onLoadingChanged(view: Analytics.View, isLoading: Boolean) {
        //no-op
    }

    override fun onDestroyPlayer(view: Analytics.View, player: Player) {
        //no-op
    }

    // The failure reason is sent as its toString under the download failure key.
    override fun onDownloadFailed(download: Download.Failed) = logDownloadEvent(download.request, download.popcornData, EVENT_DOWNLOAD_WARNING) {
        putString(DOWNLOAD_FAILURE_REASON, download.failureReason.toString())
    }

    override fun onDownloadStarted(download: Download.Downloading) = logDownloadEvent(download.request, download.popcornData, EVENT_DOWNLOAD_STARTED)

    override fun onDownloadResumed(download: Download.Downloading) = logDownloadEvent(download.request, download.popcornData, EVENT_DOWNLOAD_CONTINUE)

    override fun onDownloadCompleted(download: Download.Completed) = logDownloadEvent(download.request, download.popcornData, EVENT_DOWNLOAD_COMPLETED)

    // Returns null unless the view has both a player and a video, which is what stops log from
    // sending anything. The bundle is created with Bundle() directly, not bundleFactory. Player
    // data goes in before video data, so video_position from addVideoInformation is the value that
    // remains. Open, so a subclass can change what every view-based event carries.
    open fun Analytics.View.toBundle(): Bundle? = player?.let { player ->
        video?.let { video ->

            Bundle()
                    .addVideoPlayerInformation(this, player)
                    .addVideoInformation(player, video)
                    .apply {
                        putString(VIDEO_PLAYBACK_SOURCE, if (offline) VIDEO_OFFLINE else VIDEO_ONLINE)
                        pageInformation?.let { addPageInformation(it) }
                        userInformation?.let { addUserInformation(it) }
                        if (player.isPlayingAds) {
                            addAdsInformation(player)
                        }
                    }
        }
    }

    // Called with the finished bundle right before it is handed to Firebase, for every event kind;
    // does nothing by default.
    open fun onLogEvent(bundle: Bundle) {

    }

    // Event names and parameter keys sent to Firebase; changing a value renames it in the
    // collected data.
    companion object {
        const val CHANNEL_ID = "channel_id"
        const val CHANNEL_TITLE = "channel_title"
        const val DOWNLOAD_FAILURE_REASON = "download_warning"
        const val EVENT_AD_BREAK_ENDED = "videoplayer_adbreak_ended"
        const val EVENT_AD_BREAK_STARTED = "videoplayer_adbreak_started"
        const val EVENT_AD_CLICKED = "videoplayer_ad_clicked"
        const val EVENT_AD_ENDED = "videoplayer_ad_ended"
        const val EVENT_AD_REQUEST_FAILED = "videoplayer_adrequest_failed"
        const val EVENT_AD_STARTED = "videoplayer_ad_started"
        const val EVENT_CHROMECAST_ENDED = "videoplayer_chromecast_ended"
        const val EVENT_CHROMECAST_STARTED = "videoplayer_chromecast_started"
        const val EVENT_DOWNLOAD_COMPLETED = "download_completed"
        const val EVENT_DOWNLOAD_CONTINUE = "download_continue"
        const val EVENT_DOWNLOAD_STARTED = "download_started"
        const val EVENT_DOWNLOAD_WARNING = "download_warning"
        const val EVENT_ERROR = "videoplayer_error"
        const val EVENT_FULLSCREEN_CHANGED = "videoplayer_fullscreen_changed"
        const val EVENT_LIVESTREAM_TO_LIVE = "videoplayer_livestream_to_live"
        const val EVENT_LIVESTREAM_TO_START = "videoplayer_livestream_to_start"
        const val EVENT_LIVE_BROADCAST_ENDED = "videoplayer_broadcast_ended"
        const val EVENT_LIVE_BROADCAST_STARTED = "videoplayer_broadcast_started"
        const val EVENT_LIVE_PULSE = "videoplayer_livestream_pulse"
        const val EVENT_SKIP_MARKER = "videoplayer_skip_marker"
        const val EVENT_VIDEO_ENDED = "videoplayer_ended"
        const val EVENT_VIDEO_LOADED = "videoplayer_loaded"
        const val EVENT_VIDEO_PAUSED = "videoplayer_pause"
        const val EVENT_VIDEO_PLAY_REQUESTED = "videoplayer_play"
        const val EVENT_VIDEO_RESUMED = "videoplayer_resume"
        const val EVENT_VIDEO_SEEKED = "videoplayer_seeked"
        const val EVENT_VIDEO_STARTED = "videoplayer_started"
        const val EVENT_VIDEO_STOPPED = "videoplayer_stop"
        const val EVENT_VIDEO_VIEWED_PERCENTAGE_10 = "videoplayer_viewed_10"
        const val EVENT_VIDEO_VIEWED_PERCENTAGE_20 = "videoplayer_viewed_20"
        const val EVENT_VIDEO_VIEWED_PERCENTAGE_30 = "videoplayer_viewed_30"
        const val EVENT_VIDEO_VIEWED_PERCENTAGE_40 = "videoplayer_viewed_40"
        const val EVENT_VIDEO_VIEWED_PERCENTAGE_50 = "videoplayer_viewed_50"
        const val EVENT_VIDEO_VIEWED_PERCENTAGE_60 = "videoplayer_viewed_60"
        const val EVENT_VIDEO_VIEWED_PERCENTAGE_70 = "videoplayer_viewed_70"
        const val EVENT_VIDEO_VIEWED_PERCENTAGE_80 = "videoplayer_viewed_80"
        const val EVENT_VIDEO_VIEWED_PERCENTAGE_90 = "videoplayer_viewed_90"
        const val EVENT_VOLUME_CHANGED = "videoplayer_volume_changed"
        const val MOVIE_ID = "movie_id"
        const val MOVIE_TITLE = "movie_title"
        const val PAGE_IS_LOGIN_REQUIRED = "videoplayer_login_required"
        const val PAGE_SCREEN_NAME = "screen_name"
        const val PLAYER_DEVICE = "videoplayer_playback_device"
        const val PLAYER_DEVICE_ANDROID = "Android"
        const val PLAYER_DEVICE_ANDROID_TV = "Android TV"
        const val PLAYER_ERROR_ID = "videoplayer_error_id"
        const val PLAYER_ERROR_MSG = "videoplayer_error_message"
        const val PLAYER_FULLSCREEN = "videoplayer_fullscreen"
        const val PLAYER_SESSION_ID = "videoplayer_session_id"
        const val PLAYER_TIMESTAMP = "videoplayer_timestamp"
        const val PLAYER_VERSION = "playerVersion"
        const val PLAYER_VOLUME = "videoplayer_volume"
        const val PROGRAM_ID = "program_id"
        const val PROGRAM_TITLE = "program_title"
        const val TAG = "FATracker"
        const val USER_PRIVACY_GATE_CONSENT = "user_privacy"
        const val VIDEO_AD_BREAK_DURATION = "video_adbreak_duration"
        const val VIDEO_AD_BREAK_INDEX = "video_adbreak_index"
        const val VIDEO_AD_BREAK_TYPE = "video_adbreak_type"
        const val VIDEO_AD_BREAK_TYPE_MIDROLL = "midroll"
        const val VIDEO_AD_BREAK_TYPE_PAUSE_MIDROLL = "pause_midroll"
        const val VIDEO_AD_BREAK_TYPE_PREROLL = "preroll"
        const val VIDEO_AD_DURATION = "video_ad_duration"
        const val VIDEO_AD_ID = "video_ad_id"
        const val VIDEO_AD_INDEX = "video_ad_index"
        const val VIDEO_AD_TITLE = "video_ad_title"
        const val VIDEO_AVAILABILITY = "video_availability"
        const val VIDEO_DURATION = "video_duration"
        const val VIDEO_ID = "video_id"
        const val VIDEO_MARKER = "video_marker"
        const val VIDEO_OFFLINE = "local"
        const val VIDEO_ONLINE = "stream"
        const val VIDEO_PLAYBACK_SOURCE = "videoplayer_playback_source"
        const val VIDEO_POSITION = "video_position"
        const val VIDEO_SEEKED_DURATION = "video_seeked_duration"
        const val VIDEO_SEEKING_START_POSITION = "video_seeking_start_position"
        const val VIDEO_TITLE = "video_title"
        const val VIDEO_TYPE = "video_type"
        const val VIDEO_TYPE_MOVIE = "movie"
    }
}
