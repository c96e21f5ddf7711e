package net.pellatix.popcorn.ads.mediatailor

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.ads.ImpressionHelper
import net.pellatix.popcorn.ads.ProxyAdRenderer
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.ActivityState

import org.json.JSONArray
import org.json.JSONObject

/**
 * Ads inserted server side: they are part of the stream itself. The session's tracking URL is
 * asked every [frequency] ms for its avails (ad breaks); the player position tells which break and
 * ad are playing, and their tracking beacons are called as the ad progresses.
 */
class MediaTailorAdsProvider(
    private val context: Context,
    private val trackingUrl: String,
    private val frequency: Long,
    private val omConfig: AdsProvider.OMConfig?,
    private val proxyAdRenderer: ProxyAdRenderer,
    private val listener: AdsProvider.Listener,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AdsProvider {

    override var currentAd: Player.Ad? = null
        private set
    override var currentAdBreak: Player.AdBreak? = null
        private set

    /**
     * Both values are 0.0 while no break is current.
     */
    override val currentAdBreakDuration: Double
        get() = currentAdBreak?.duration ?: 0.0
    override val currentAdBreakPosition: Double
        get() = currentAdBreak?.let { streamTime() - it.offset } ?: 0.0

    override val isShowingAnAd: Boolean
        get() = currentAdBreak != null

    private var adBreaks = listOf<Player.AdBreak>()
    /** Tracking event type to beacon URLs, per ad id. */
    private val trackingEvents = mutableMapOf<String, Map<String, List<String>>>()
    /** Start time of each ad in the stream, by ad id. */
    private val adStarts = mutableMapOf<String, Double>()
    /** The event types already reported for the current ad. */
    private val reportedEvents = mutableSetOf<String>()

    private val impressionHelper = ImpressionHelper(logger)
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var pollingJob: Job? = null
    private val positionHandler = Handler(Looper.getMainLooper())

    override fun init(baseView: FrameLayout, friendlyObstructionViews: List<View>) {
        logger.v(TAG, "Initializing MediaTailorAdsProvider, polling $trackingUrl every ${frequency}ms")
        pollingJob?.cancel()
        pollingJob = coroutineScope.launch {
            var isFirstAnswer = true
            while (isActive) {
                try {
                    // Parsed back on the main thread, where the position checks read the same maps.
                    val breaks = parseAvails(withContext(ioDispatcher) { fetch(trackingUrl) })
                    // A break answered again replaces the earlier copy; live avails add up.
                    adBreaks = (breaks + adBreaks).distinctBy { it.id }.sortedBy { it.offset }
                    if (isFirstAnswer) {
                        isFirstAnswer = false
                        logger.v(TAG, "Received ${adBreaks.size} adBreaks and ${adBreaks.flatMap { it.ads }.size} ads")
                        listener.onAdRequestCompleted(
                            AdsProvider.AdResponse(
                                preRolls = adBreaks.filter { it.breakType == Player.AdBreak.AdBreakType.PREROLL },
                                midRolls = adBreaks.filter { it.breakType == Player.AdBreak.AdBreakType.MIDROLL },
                                pauseMidRolls = emptyList()
                            )
                        )
                        positionHandler.post(::checkPosition)
                    }
                } catch (exception: Exception) {
                    if (exception is CancellationException) throw exception
                    logger.e(TAG, "Tracking request failed", exception)
                    // Only the first answer decides whether the content waits for ads.
                    if (isFirstAnswer) {
                        listener.onAdRequestFailed(exception)
                        return@launch
                    }
                }
                delay(frequency)
            }
        }
    }

    private fun fetch(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_IN_MS
            connection.readTimeout = TIMEOUT_IN_MS
            if (connection.responseCode !in 200..299) {
                throw IllegalStateException("Tracking request answered ${connection.responseCode}")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Avails become ad breaks (an avail starting at 0 is a pre-roll), their ads Player.Ads without
     * a video URL: the stream itself carries them.
     */
    private fun parseAvails(body: String): List<Player.AdBreak> {
        val avails = JSONObject(body).optJSONArray("avails") ?: JSONArray()
        return (0 until avails.length()).map { availIndex ->
            val avail = avails.getJSONObject(availIndex)
            val availId = avail.optString("availId", availIndex.toString())
            val start = avail.optDouble("startTimeInSeconds", 0.0)
            val jsonAds = avail.optJSONArray("ads") ?: JSONArray()
            val ads = (0 until jsonAds.length()).map { adIndex ->
                val jsonAd = jsonAds.getJSONObject(adIndex)
                val adId = "${availId}_${jsonAd.optString("adId", adIndex.toString())}"
                trackingEvents[adId] = parseTrackingEvents(jsonAd.optJSONArray("trackingEvents"))
                Player.Ad(
                    id = adId,
                    position = adIndex,
                    destination = null,
                    duration = jsonAd.optDouble("durationInSeconds", AdsProvider.NO_DURATION),
                    clickThrough = null,
                    extensions = emptyList()
                ) to jsonAd.optDouble("startTimeInSeconds", start)
            }
            adStarts.putAll(ads.associate { (ad, adStart) -> ad.id to adStart })
            Player.AdBreak(
                id = availId,
                position = availIndex,
                breakType = if (start <= 0.0) Player.AdBreak.AdBreakType.PREROLL else Player.AdBreak.AdBreakType.MIDROLL,
                duration = avail.optDouble("durationInSeconds", ads.sumOf { it.first.duration }),
                offset = start,
                ads = ads.map { it.first }
            )
        }
    }

    private fun parseTrackingEvents(events: JSONArray?): Map<String, List<String>> {
        events ?: return emptyMap()
        return (0 until events.length()).map { events.getJSONObject(it) }.groupBy(
            { it.optString("eventType") },
        ) { event ->
            val urls = event.optJSONArray("beaconUrls") ?: JSONArray()
            (0 until urls.length()).map { urls.getString(it) }
        }.mapValues { (_, urls) -> urls.flatten() }
    }

    /**
     * The player position in the avails' time: for a live window it counts from the stream's
     * availability start.
     */
    private fun streamTime(): Double {
        val position = proxyAdRenderer.rawStreamPosition
        val windowStartTime = proxyAdRenderer.windowStartTime ?: return position
        val availabilityStartTime = proxyAdRenderer.availabilityStartTime ?: return position
        return (windowStartTime - availabilityStartTime) / 1000.0 + position
    }

    /**
     * Repeats while the provider lives: matches the position with the breaks and ads, reports
     * starts and ends, and calls the beacons of the current ad's progress.
     */
    private fun checkPosition() {
        val time = streamTime()
        val adBreak = adBreaks.firstOrNull { time >= it.offset && time < it.offset + it.duration }
        val ad = adBreak?.ads?.lastOrNull { (adStarts[it.id] ?: adBreak.offset) <= time }
            ?.takeIf { time < (adStarts[it.id] ?: adBreak.offset) + it.duration }

        if (ad != currentAd) {
            currentAd?.let { ended ->
                reportEvent(ended, "complete")
                listener.onAdEnded(ended, currentAdBreak?.id ?: "")
            }
        }
        if (adBreak != currentAdBreak) {
            currentAdBreak?.let { listener.onAdBreakEnded(it) }
            currentAdBreak = adBreak
            adBreak?.let { listener.onAdBreakStarted(it) }
        }
        if (ad != currentAd) {
            currentAd = ad
            reportedEvents.clear()
            ad?.let {
                listener.onAdStarted(it, adBreak.id)
                reportEvent(it, "impression")
                reportEvent(it, "start")
            }
        }
        ad?.let {
            val progress = (time - (adStarts[it.id] ?: adBreak.offset)) / it.duration
            QUARTILES.filter { (_, quartile) -> progress >= quartile }.forEach { (event, _) -> reportEvent(it, event) }
        }
        positionHandler.postDelayed(::checkPosition, POSITION_CHECK_INTERVAL_MS)
    }

    /** Calls the beacons of one event type once per ad. */
    private fun reportEvent(ad: Player.Ad, eventType: String) {
        if (reportedEvents.add(eventType)) {
            trackingEvents[ad.id]?.get(eventType)?.let { impressionHelper.submitUrls(it) }
        }
    }

    override fun release() {
        pollingJob?.cancel()
        positionHandler.removeCallbacksAndMessages(null)
        currentAd = null
        currentAdBreak = null
    }

    override fun onDeviceMutedChanged(isMuted: Boolean) {
        currentAd?.let { reportEvent(it, if (isMuted) "mute" else "unmute") }
    }

    override fun setActivityState(state: ActivityState) {
        // The ads play within the stream, so the activity state changes nothing here.
    }

    /**
     * The ads are part of the stream: pausing and resuming is the player's own.
     */
    override fun resumeAd(): Boolean = false

    override fun pauseAd(currentPosition: Double): Boolean = false

    override fun notifyAdBreakStarted(adBreak: Player.AdBreak) {
        logger.v(TAG, "AdBreak ${adBreak.id} plays within the stream")
    }

    override fun stopAdBreak(adBreak: Player.AdBreak) {
        if (currentAdBreak?.id == adBreak.id) {
            currentAd = null
            currentAdBreak = null
            listener.onAdBreakEnded(adBreak)
        }
    }

    override fun setContentPlaying(playing: Boolean) {
        logger.v(TAG, "onContentPlayingChanged: $playing")
    }

    override fun registerFriendlyObstruction(view: View) {
        // No ad view is drawn over the stream, so there is nothing to obstruct.
    }

    override fun unregisterFriendlyObstruction(view: View) {
        // See registerFriendlyObstruction.
    }

    companion object {
        private const val TAG = "MediaTailorAdsProvider"
        private const val TIMEOUT_IN_MS = 5000
        private const val POSITION_CHECK_INTERVAL_MS = 250L
        private val QUARTILES = listOf("firstQuartile" to 0.25, "midpoint" to 0.5, "thirdQuartile" to 0.75)
    }
}
