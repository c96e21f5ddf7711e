/*
 * Bridges the player's lifecycle callbacks to the Mux stats SDK by acting as an event bus that one
 * MuxStats session listens to. The host calls onVideoLoad first: it installs a MuxDevice and then
 * either updates the video data of the existing session or, if the video carries a Mux config,
 * builds a new session in startNewMuxSession. Later callbacks for state, ads, seeks, errors and
 * media requests become Sampling, AdPlayEvent, RequestCompleted, RequestFailed or
 * InternalErrorEvent objects passed through dispatch. A Handler loop reports the playhead every
 * 200 ms until onDestroyPlayer releases the session. The wasSeeking and wasRebuffering flags carry
 * context between state callbacks and decide which extra events a resume sends.
 */
package net.pellatix.popcorn.mux

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.mux.stats.sdk.core.Core
import com.mux.stats.sdk.core.Core.a as CoreListener
import com.mux.stats.sdk.core.CorePlayer
import com.mux.stats.sdk.core.events.EventBus
import com.mux.stats.sdk.core.events.IEvent
import com.mux.stats.sdk.core.events.InternalErrorEvent
import com.mux.stats.sdk.core.events.data.DataEvent
import com.mux.stats.sdk.core.events.playback.AdPlayEvent
import com.mux.stats.sdk.core.events.playback.RequestCompleted
import com.mux.stats.sdk.core.events.playback.RequestFailed
import com.mux.stats.sdk.core.events.playback.Sampling
import com.mux.stats.sdk.core.events.playback.TimeUpdateEvent
import com.mux.stats.sdk.core.model.BandwidthMetricData
import com.mux.stats.sdk.core.model.CustomData
import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.model.CustomerViewData
import com.mux.stats.sdk.core.model.CustomerViewerData
import com.mux.stats.sdk.core.model.EnvironmentData
import com.mux.stats.sdk.core.model.PlayerData
import com.mux.stats.sdk.core.model.VideoData
import com.mux.stats.sdk.core.model.ViewData
import com.mux.stats.sdk.core.model.ViewerData
import com.mux.stats.sdk.muxstats.MuxStats
import com.mux.stats.sdk.muxstats.MuxStats.a as MuxStatsTimerTask
import java.io.IOException
import java.util.Timer
import java.util.UUID
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.device.DeviceType
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.extension.toMillis
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.mux.utils.fullTitle
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.tracking.Analytics

/**
 * An instance of MuxPlayerTracker can be used to send analytics for
 * [net.pellatix.popcorn.player.Player]s to Mux automatically, by moving every mux call to a tracker
 * This tracker also implements [Player.MediaRequestListener]
 * to make sure analytics for each completed/failed media request are logged
 */
class MuxPlayerTracker(
    private val context: Context,
    private val deviceManager: DeviceManager,
    private var config: Player.Video.Analytics.Mux,
    private val player: Player,
    private val logger: Logger,
    private val timeUpdateHandler: Handler = Handler(Looper.getMainLooper()),
) : EventBus(), Player.MediaRequestListener {
    /**
     * Null until startNewMuxSession assigns it and again after onDestroyPlayer. onVideoLoad checks
     * it to choose between updating the video data and starting a fresh session.
     */
    internal var muxSession: MuxStats? = null
    /**
     * Handed to each new session as its state source. Most callbacks refresh it before
     * dispatching, and onDestroyPlayer stops it.
     */
    private val muxPlayerStateTracker = MuxPlayerStateTracker(player)
    /**
     * Set only when a buffering event is actually reported. onPlayerResumed reads it and clears
     * it, and onVideoLoad and onDestroyPlayer also reset it.
     */
    private var wasRebuffering = false
    /**
     * Set by onSeekConfirmed. It suppresses buffering reports until the next resume, video load or
     * destroy clears it.
     */
    private var wasSeeking = false

    /**
     * Creates prefilled CustomerVideoData for both new Mux Viewsessions
     * as well as for the changeVideo functionality
     * return a prepared CustomerVideoData with stream and metadata related values
     */
    private fun getCustomerVideoData(video: Player.Video): CustomerVideoData {
        // The live flag picks the fields. Live video gets no duration and no program title, and it
        // takes its id and title from the channel.
        val isLiveCurrentVideo = video.streamType == Player.Video.Type.LIVE
        val customerVideoData = CustomerVideoData()
        customerVideoData.apply {
            put("vdn", "Akamai")
            put("vsmty", if (isLiveCurrentVideo) "live" else "on-demand")
            // The duration is written as a decimal string of toMillis. Below it, a live video uses
            // the channel id and falls back to metadata.id when that id is null. A live title
            // comes only from the channel title, so it is left out when that title is null. A
            // non-live title comes from fullTitle().
            video.duration
                .takeUnless { isLiveCurrentVideo }
                ?.toMillis()
                ?.let { put("vdu", it.toString()) }
            ((if (isLiveCurrentVideo) video.metadata.channel?.id else null) ?: video.metadata.id)
                ?.let { put("vid", it) }
            (if (isLiveCurrentVideo) video.metadata.channel?.title else video.metadata.fullTitle())
                ?.let { put("vtt", it) }
            // The program title is added only for non-live video whose program title is non-null.
            video.metadata.takeUnless { isLiveCurrentVideo }?.program?.title
                ?.let { put("vsr", it) }
            // The video type is added only when the metadata provides one.
            video.metadata.videoType?.let { put("vctty", it) }
            // This value and the source URL below do not depend on the video argument. The URL is
            // read from the tracker's own player, and only when its stream is a
            // Player.Video.Stream.URL.
            put("vlacd", "nl-BE")
            (player.stream as? Player.Video.Stream.URL)?.url
                ?.let { this@apply.put("vsour", it) }
        }
        return customerVideoData
    }

    /**
     * Starts a new mux session by creating CustomerPlayerData and CustomerVideoData
     * and passing relevant analytics info from [net.pellatix.popcorn.player.Player]
     * Then the MuxStats instance is set up, which listens to the events of this tracker
     */
    private fun startNewMuxSession(analytics: Analytics.View, video: Player.Video) {
        // Expects config to be current: onVideoLoad assigns the video's Mux config just before
        // calling here.
        logger.v(
            TAG,
            "Creating new mux session, logging to environment ${config.environmentKey} with subPropertyId ${config.subPropertyId}"
        )

        // The environment key and subPropertyId are added only when config has them. The init
        // value is the wall-clock time in milliseconds when the session is built.
        val playerData = CustomerPlayerData().apply {
            put("pnm", PLAYER_NAME)
            put("pve", "1.34.0")
            config.environmentKey?.let { put("ake", it) }
            config.subPropertyId?.let { put("ypyid", it) }
            put("piiti", System.currentTimeMillis().toString())
            analytics.userInformation?.id?.let { put("uusid", it) }
            put("pauon", true.toString())
        }
        val customerVideoData = getCustomerVideoData(video)
        // The player's session id is attached only when it is non-null.
        val viewData = CustomerViewData().also { viewData ->
            val sessionId: String? = player.sessionId
            sessionId?.let { viewData.put("xseid", it) }
        }
        // Each Build value is added only when non-null. The device type mapping is an exhaustive
        // when, so adding a DeviceType value requires a new branch here.
        val viewerData = CustomerViewerData().apply {
            val model: String? = Build.MODEL
            model?.let { this@apply.put("mvrdvmo", it) }

            val osFamily: String? = "Android"
            osFamily?.let { this@apply.put("mvrosfm", it) }

            val osVersion: String? = Build.VERSION.RELEASE
            osVersion?.let { this@apply.put("mvrosve", it) }

            val deviceManufacturer: String? = Build.MANUFACTURER
            deviceManufacturer?.let { this@apply.put("mvrdvmn", it) }

            val deviceName: String? = Build.DEVICE
            deviceName?.let { this@apply.put("mvrdvnm", it) }

            val deviceType = when (deviceManager.getDeviceType()) {
                DeviceType.Phone -> "phone"
                DeviceType.Tablet -> "tablet"
                DeviceType.Television -> "tv"
            }
            this@apply.put("mvrdvcg", deviceType)
        }
        // The custom data section is attached empty, next to the four filled sections.
        val customData = CustomData()
        val customerData = CustomerData()
        customerData.a = playerData
        customerData.b = customerVideoData
        customerData.c = viewData
        customerData.e = customData
        customerData.d = viewerData

        val coreOptions = CorePlayer.Options(26)
        // The session is built by assigning its fields directly. PLAYER_NAME names the session and
        // is also the key under which the CorePlayer is stored at the end of this setup.
        val muxStats = MuxStats()
        muxStats.h = VideoData()
        muxStats.c = customerData
        muxStats.b = PLAYER_NAME
        muxStats.r = true
        // one-time initialisation of the shared mux core session
        if (!Core.f) {
            val session = Core.e
            val now = session.d.now()
            session.a = UUID.randomUUID().toString()
            session.b = now
            session.c = now + 1500000L
            val coreQueryData = Core.c
            coreQueryData.put("mapve", "2.1")
            coreQueryData.put("memve", "7.13.1")
            coreQueryData.put("mem", "mux-stats-sdk-java")
            Core.f = true
        }
        val corePlayer = CorePlayer(coreOptions)
        corePlayer.addListener(CoreListener())
        Core.a.put(PLAYER_NAME, corePlayer)
        // Gives the session the shared state tracker, so later updatePlayerStateAndRepeat calls
        // affect what this session sees.
        muxStats.u = muxPlayerStateTracker
        // MuxStats.v is the MuxDevice that onVideoLoad installs just before calling this method.
        // When it is null, the device id, app name and app version are not copied, and the host
        // fields stay unset.
        try {
            val environmentData = EnvironmentData()
            val device = MuxStats.v
            if (device != null) {
                muxStats.o = device.getDeviceId()
                muxStats.p = device.getAppName()
                muxStats.q = device.getAppVersion()
            }
            // The device id, app name and app version are read back from the session, so each
            // field is added only when it ended up non-null.
            muxStats.o?.let { environmentData.put("mvrid", it) }

            val hostViewerData = ViewerData()
            val hostDevice = MuxStats.v
            if (hostDevice != null) {
                hostDevice.getOSFamily()?.let { hostViewerData.put("uosfm", it) }
                hostDevice.getHardwareArchitecture()?.let { hostViewerData.put("uosar", it) }
                hostDevice.getOSVersion()?.let { hostViewerData.put("uosve", it) }
                hostDevice.getManufacturer()?.let { hostViewerData.put("udvmn", it) }
                hostDevice.getModelName()?.let { hostViewerData.put("udvmo", it) }
                hostDevice.getDeviceName()?.let { hostViewerData.put("udvnm", it) }
                hostDevice.getDeviceCategory()?.let { hostViewerData.put("udvcg", it) }
                hostDevice.getNetworkConnectionType()?.let { hostViewerData.put("ucxty", it) }
            }
            muxStats.p?.let { hostViewerData.put("ualnm", it) }
            muxStats.q?.let { hostViewerData.put("ualve", it) }
            // These updates go to static Core objects, so each new session overwrites the values
            // the previous one wrote.
            Core.c.update(environmentData)
            Core.d.update(hostViewerData)
        } catch (e: Throwable) {
            // failures while collecting device data are ignored
        }

        // The same player data snapshot is used for the Sampling events sent before and after the
        // customer data event.
        val statsPlayerData = muxStats.getPlayerData()
        muxStats.a(Sampling(statsPlayerData, 16))
        // The timer is stored on the session and fires the SDK task immediately and then every 100
        // ms.
        val timer = Timer()
        muxStats.a = timer
        timer.scheduleAtFixedRate(MuxStatsTimerTask(muxStats, timer), 0L, 100L)
        muxStats.h = VideoData()

        // The DataEvent copies each non-null customer section. With all five sections assigned
        // above, the check below passes and the event is sent.
        val dataEvent = DataEvent(0)
        val statsCustomerData = muxStats.c
        statsCustomerData?.a?.let { dataEvent.f = it }
        statsCustomerData?.b?.let { dataEvent.d = it }
        statsCustomerData?.c?.let { dataEvent.e = it }
        statsCustomerData?.e?.let { dataEvent.h = it }
        statsCustomerData?.d?.let { dataEvent.g = it }
        if (statsCustomerData != null &&
            (statsCustomerData.a != null || statsCustomerData.b != null || statsCustomerData.c != null ||
                statsCustomerData.e != null || statsCustomerData.d != null)
        ) {
            // Events up to here go straight to muxStats and do not pass through dispatch.
            muxStats.a(dataEvent)
        }
        muxStats.a(Sampling(statsPlayerData, 8))

        // The session becomes a listener only after its setup events. From here on, dispatch calls
        // reach it through the event bus.
        muxSession = muxStats
        addListener(muxStats)
        // This Sampling goes through dispatch, so unlike the setup events it reaches every bus
        // listener and is logged.
        dispatch(Sampling(null, 8))
        // Starts the playhead loop for the new session.
        dispatchTimeUpdateAndRepeat()
    }

    /**
     * Every event is logged except time updates and completed requests. Those two fire every 200
     * ms and on every media request.
     */
    override fun dispatch(event: IEvent) {
        super.dispatch(event)

        if (event !is TimeUpdateEvent && event !is RequestCompleted)
            logger.v(TAG, "Logging mux event ${event.javaClass.simpleName} for player $player")
    }

    /**
     * Reads streamPosition on each run, so the reported playhead follows the player. Example: a
     * position of 12.5 s is reported as 12500 if toMillis yields milliseconds.
     */
    fun dispatchTimeUpdateAndRepeat() {
        val playerData = PlayerData(0).apply {
            setPlayerPlayheadTime(player.streamPosition.toMillis())
        }
        dispatch(TimeUpdateEvent(playerData, 0))

        // Clearing pending callbacks first keeps repeated calls from onVideoLoad and
        // startNewMuxSession from stacking parallel loops. Only onDestroyPlayer stops the loop.
        timeUpdateHandler.removeCallbacksAndMessages(null)
        timeUpdateHandler.postDelayed(
            {
                dispatchTimeUpdateAndRepeat()
            },
            TIME_UPDATE_INTERVAL
        )
    }

    /**
     * Pause midroll breaks are skipped both here and in onAdBreakStarted, so every break end that
     * is reported has a matching reported start.
     */
    fun onAdBreakEnded(breakType: Player.AdBreak.AdBreakType) {
        if (breakType == Player.AdBreak.AdBreakType.PAUSE_MIDROLL) return

        // The state is refreshed first. The break-end AdPlayEvent is followed by two Sampling
        // events in a fixed order.
        muxPlayerStateTracker.updatePlayerStateAndRepeat()
        dispatch(AdPlayEvent(null, false, 1))
        dispatch(
            Sampling(null, false, 7)
        )
        dispatch(
            Sampling(null, false, 9)
        )
    }

    fun onAdBreakStarted(breakType: Player.AdBreak.AdBreakType) {
        // Uses the same pause midroll exclusion as onAdBreakEnded.
        if (breakType == Player.AdBreak.AdBreakType.PAUSE_MIDROLL) return

        muxPlayerStateTracker.updatePlayerStateAndRepeat()
        dispatch(
            Sampling(null, false, 6)
        )
        dispatch(AdPlayEvent(null, false, 2))
    }

    /**
     * The ad id travels in a ViewData attached to the event.
     */
    fun onAdEnded(adId: String) {
        muxPlayerStateTracker.updatePlayerStateAndRepeat()
        val viewData = ViewData(0).apply {
            put("xpladid", adId)
        }
        dispatch(
            AdPlayEvent(null, false, 3).apply {
                this.viewData = viewData
            }
        )
    }

    fun onAdStarted(adId: String) {
        muxPlayerStateTracker.updatePlayerStateAndRepeat()
        // One ViewData instance carrying the ad id is shared by both events below, which are
        // dispatched back to back.
        val viewData = ViewData(0).apply {
            put("xpladid", adId)
        }
        dispatch(
            AdPlayEvent(null, false, 0).apply {
                this.viewData = viewData
            }
        )
        dispatch(
            AdPlayEvent(null, false, 8).apply {
                this.viewData = viewData
            }
        )
    }

    /**
     * Releases the current mux session and stops the periodic updates
     */
    fun onDestroyPlayer() {
        // Calling this without a session skips the release step and only resets the flags, the
        // loop and the state tracker.
        logger.v(TAG, "Destroying mux session")
        // The session is removed from the bus before it is released, so nothing dispatched
        // afterwards reaches the released session.
        muxSession?.let {
            removeListener(it)
            it.release()
            muxSession = null
        }
        wasRebuffering = false
        wasSeeking = false
        timeUpdateHandler.removeCallbacksAndMessages(null)
        muxPlayerStateTracker.stop()
    }

    /**
     * A successful request only reports the bandwidth fields built by toBandwidthMetricData.
     */
    override fun onMediaRequestCompleted(mediaRequest: Player.MediaRequest) {
        dispatch(
            RequestCompleted(null, 0).apply {
                bandwidthMetricData = toBandwidthMetricData(mediaRequest)
            }
        )
    }

    override fun onMediaRequestFailed(
        mediaRequest: Player.MediaRequest,
        exception: IOException,
        errorCode: Int
    ) {
        logger.v(TAG, "Media request failed: $mediaRequest $exception $errorCode")
        // Adds the error code, the message when present, and one text made of the stack trace
        // followed by the response headers. Example: headers {a=1, b=2} give "respHeaders=[a=1,
        // b=2]".
        val bandwidthMetricData = toBandwidthMetricData(mediaRequest).apply {
            put("qercd", errorCode.toString())
            exception.message?.let {
                put("qerte", it)
            }

            val headers = mediaRequest.responseHeaders
            val headersString = headers.entries
                .joinToString(", ") { (k, v) -> "$k=$v" }
            put("qer", "${exception.stackTraceToString()}\nrespHeaders=[${headersString}]")
        }
        dispatch(
            RequestFailed(null, 0).apply {
                this.bandwidthMetricData = bandwidthMetricData
            }
        )
    }

    /**
     * Only dispatches a Sampling event and touches no flags or state.
     */
    fun onPlayRequested() {
        dispatch(Sampling(null, false, 7))
    }

    fun onPlayerError(popcornException: PopcornException) {
        // The stack trace comes from the cause when one exists, otherwise from the exception
        // itself. The code value and toString() are sent alongside it.
        val stackTrace = (popcornException.cause ?: popcornException).stackTraceToString()
        dispatch(
            InternalErrorEvent(
                popcornException.code.value,
                popcornException.toString(),
                stackTrace
            )
        )
    }

    /**
     * wasSeeking is set after the dispatch and makes onPlayerBuffering ignore buffering until
     * playback resumes.
     */
    fun onSeekConfirmed() {
        muxPlayerStateTracker.updatePlayerStateAndRepeat()
        dispatch(Sampling(null))
        wasSeeking = true
    }

    fun onStateChanged(state: Analytics.Tracker.VideoState) {
        // The state is refreshed for every state value, including STOP, which dispatches nothing
        // else.
        muxPlayerStateTracker.updatePlayerStateAndRepeat()
        when (state) {
            Analytics.Tracker.VideoState.BUFFERING -> onPlayerBuffering()
            Analytics.Tracker.VideoState.ENDED -> onPlayerEnded()
            Analytics.Tracker.VideoState.PAUSED -> onPlayerPaused()
            Analytics.Tracker.VideoState.RESUMED -> onPlayerResumed()
            Analytics.Tracker.VideoState.STARTED -> onPlayerStarted()
            Analytics.Tracker.VideoState.STOP -> {} // do nothing
        }
    }

    /**
     * Changes video for the player associated with this [MuxPlayerTracker]
     * Only changes values in the CustomerVideoData section
     * If no mux session exists yet, it starts a new MuxSession when the video has a Mux configuration
     *
     * This a manual function which should be called when a video is loaded in a Player
     * @param analytics: context info to be passed in Mux beacons
     * @param video: new video to be fed into CustomerVideoData
     * @param player: player whose engine name and version are reported to Mux
     */
    fun onVideoLoad(
        analytics: Analytics.View,
        video: Player.Video,
        player: Player
    ) {
        // The flags are cleared before either path, so a new video never inherits seek or rebuffer
        // context.
        wasRebuffering = false
        wasSeeking = false
        muxPlayerStateTracker.updatePlayerStateAndRepeat()

        // Built from the player argument rather than the tracker's player, and installed on
        // MuxStats before both paths, so startNewMuxSession can read it.
        val muxDevice = MuxDevice(
            context,
            deviceManager,
            playerSoftwareName = player.engineName,
            playerSoftwareVersion = player.engineVersion,
            logger = logger
        )
        MuxStats.v = muxDevice

        // With a session already running, only the video section of the customer data is replaced.
        // Player and viewer data keep the values from the session's start.
        muxSession?.let { session ->
            logger.v(
                TAG,
                "Logging mux video change (new video loaded inside existing player)"
            )
            val customerVideoData = getCustomerVideoData(video)
            // when changing video, we don't update the CustomerPlayerData
            val customerData = session.c
            customerData.b = customerVideoData
            // Both Sampling events are sent with the current player data before the updated
            // customer data is stored on the session.
            session.a(Sampling(session.getPlayerData(), false, 15))
            session.a(Sampling(session.getPlayerData(), 16))
            session.c = customerData

            // This DataEvent carries the new video section, the custom and view sections, and a
            // fresh VideoData that is also stored on the session.
            val dataEvent = DataEvent(0).let { dataEvent ->
                customerData.b?.let { dataEvent.d = it }
                customerData.e?.let { dataEvent.h = it }
                customerData.c?.let { dataEvent.e = it }
                val videoData = VideoData()
                session.h = videoData
                dataEvent.c = videoData
                dataEvent
            }
            session.a(dataEvent)
            session.j = null
            session.k = 0
            session.l = null
            // Restarts the playhead loop, which also drops any pending update queued by the
            // previous loop.
            dispatchTimeUpdateAndRepeat()
        } ?: run {
            // Without a session, one is started only when the video has a Mux config, which
            // replaces the constructor config. Otherwise nothing is set up and no session receives
            // later dispatches.
            video.analytics?.mux?.let { muxConfig ->
                config = muxConfig
                startNewMuxSession(analytics, video)
            }
        }
    }

    /**
     * Reports a change of the video dimensions to Mux
     */
    fun onVideoSizeChanged() {
        // Sends an empty PlayerData(0) and reads no dimensions from the player here.
        dispatch(
            Sampling(PlayerData(0), false, 12)
        )
    }

    private fun onPlayerBuffering() {
        // don't log rebuffering if the user has just requested to seek OR the playback session has not started yet
        if (!player.hasPlaybackSessionStarted || wasSeeking) return
        dispatch(
            Sampling(null, false, 11)
        )
        wasRebuffering = true
    }

    private fun onPlayerEnded() {
        dispatch(
            Sampling(null, false, 1)
        )
    }

    private fun onPlayerPaused() {
        // During ads, a pause is reported as an AdPlayEvent with the current ad's id when there is
        // one. Otherwise a content pause Sampling is sent.
        if (player.isPlayingAds) {
            val viewData = ViewData(0).let { viewData ->
                val adId = player.currentAd?.id
                adId?.let { viewData.put("xpladid", it) }
                viewData
            }
            dispatch(
                AdPlayEvent(null, false, 7).apply {
                    this.viewData = viewData
                }
            )
        } else {
            dispatch(
                Sampling(null, false, 6)
            )
        }
    }

    private fun onPlayerResumed() {
        // The rebuffer and seek follow-up events are independent, so a resume after both sends
        // both, rebuffer first.
        if (wasRebuffering) {
            dispatch(
                Sampling(null, false, 10)
            )
        }
        if (wasSeeking) {
            dispatch(
                Sampling(null, false, 13)
            )
        }

        // Mirrors onAdStarted: two AdPlayEvents share one ViewData holding the current ad's id, if
        // any.
        if (player.isPlayingAds) {
            val viewData = ViewData(0).let { viewData ->
                val adId = player.currentAd?.id
                adId?.let { viewData.put("xpladid", it) }
                viewData
            }
            dispatch(
                AdPlayEvent(null, false, 0).apply {
                    this.viewData = viewData
                }
            )
            dispatch(
                AdPlayEvent(null, false, 8).apply {
                    this.viewData = viewData
                }
            )
        } else {
            dispatch(
                Sampling(null, false, 9)
            )
        }
        // Both flags clear on every resume, so each buffering or seek is reported once.
        wasRebuffering = false
        wasSeeking = false
    }

    private fun onPlayerStarted() {
        dispatch(
            Sampling(null, false, 9)
        )
    }

    /**
     * The host and URL are added only when non-null. The category mapping is exhaustive, and the
     * numeric fields are written as decimal strings.
     */
    private fun toBandwidthMetricData(mediaRequest: Player.MediaRequest): BandwidthMetricData {
        return BandwidthMetricData().apply {
            mediaRequest.requestHostName?.let { put("qhn", it) }
            mediaRequest.requestUrl?.let { put("qur", it) }

            val category = when (mediaRequest.category) {
                Player.MediaRequest.Category.MANIFEST -> "manifest"
                Player.MediaRequest.Category.AUDIO -> "audio"
                Player.MediaRequest.Category.VIDEO -> "video"
                Player.MediaRequest.Category.INIT_SEGMENT_AUDIO -> "audio_init"
                Player.MediaRequest.Category.INIT_SEGMENT_VIDEO -> "video_init"
                Player.MediaRequest.Category.MEDIA -> "media"
            }
            put("qty", category)

            put("qmdstti", mediaRequest.requestMediaStartTimeMillis.toString())
            // The response start is derived from the end time minus the duration. Example: ended
            // at 10500 and duration 300 give 10200.
            put(
                "qrpst",
                (mediaRequest.responseEndedAtMillis - mediaRequest.responseDuration).toString()
            )
            put("qrpen", mediaRequest.responseEndedAtMillis.toString())
            put("qbyld", mediaRequest.responseBodySize.toString())
        }
    }

    /**
     * TIME_UPDATE_INTERVAL is the delay in milliseconds passed to postDelayed between playhead
     * updates. PLAYER_NAME names both the session and its CorePlayer entry.
     */
    private companion object {
        private const val PLAYER_NAME = "popcornAndroidPlayer"
        private const val TAG = "MuxPlayerTracker"
        private const val TIME_UPDATE_INTERVAL = 200L
    }
}
