/*
 * Holds the SDK's process-wide services in one singleton, which must be filled by calling one of
 * the init overloads before any lateinit property is read. The Butter init wraps the caller's
 * OkHttp client, builds one repository behind all Butter data sources and then hands everything to
 * the general init, which builds the configuration and stores each service. Separately, the
 * downloadManager and analytics setters keep a single analytics listener attached to the current
 * download manager. That listener is rebuilt whenever either of those two values changes.
 */
package net.pellatix.popcorn

import android.content.Context
import android.preference.PreferenceManager

import java.util.LinkedHashSet

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.ads.AdsProviderFactoryImpl
import net.pellatix.popcorn.butter.datasource.ButterBroadcastScheduleDataSource
import net.pellatix.popcorn.butter.datasource.ButterDownloadDataSource
import net.pellatix.popcorn.butter.datasource.ButterHeartbeatDataSource
import net.pellatix.popcorn.butter.datasource.ButterVideoDataSource
import net.pellatix.popcorn.butter.repository.PopcornButterRepository
import net.pellatix.popcorn.chromecast.CastSender
import net.pellatix.popcorn.datasource.DownloadDataSource
import net.pellatix.popcorn.datasource.HeartbeatDataSource
import net.pellatix.popcorn.datasource.VideoDataSource
import net.pellatix.popcorn.device.DefaultDeviceManager
import net.pellatix.popcorn.device.DeviceIdProvider
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.download.DownloadManager
import net.pellatix.popcorn.download.DownloadManagerListener
import net.pellatix.popcorn.download.analytics.DownloadAnalyticsListener
import net.pellatix.popcorn.extension.buildPopcornUserAgent
import net.pellatix.popcorn.helper.ImageLoader
import net.pellatix.popcorn.helper.MessageManager
import net.pellatix.popcorn.live.BroadcastManager
import net.pellatix.popcorn.live.BroadcastManagerFactoryImpl
import net.pellatix.popcorn.live.BroadcastScheduleDataSource
import net.pellatix.popcorn.logging.LogTree
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.PlayerFactoryImpl
import net.pellatix.popcorn.presenter.DefaultPlayerControlPresenterFactory
import net.pellatix.popcorn.presenter.PlayerControlPresenter
import net.pellatix.popcorn.privacy.ConsentProvider
import net.pellatix.popcorn.subtitles.OkHttpSubtitlesResolver
import net.pellatix.popcorn.subtitles.SubtitlesResolver
import net.pellatix.popcorn.subtitles.vtt.WebVTTCueParser
import net.pellatix.popcorn.tcf.SharedPreferencesTcfConsentProvider
import net.pellatix.popcorn.thumbnails.OkHttpPreviewsResolver
import net.pellatix.popcorn.thumbnails.PreviewsResolver
import net.pellatix.popcorn.thumbnails.vtt.WebVTTPreviewParser
import net.pellatix.popcorn.tracking.Analytics
import net.pellatix.popcorn.tracking.AnalyticsImpl
import net.pellatix.popcorn.util.AppNameHeaderInterceptor
import net.pellatix.popcorn.util.UserAgentInterceptor

import okhttp3.OkHttpClient

object Popcorn {
    /**
     * The analytics listener this object last attached, kept so it can be detached again when the
     * manager or analytics changes.
     */
    private var downloadAnalyticsListener: DownloadManagerListener? = null
    var downloadManager: DownloadManager? = null
        set(value) {
            // Reassigning the same manager returns early, so the listener is not needlessly
            // removed and re-added.
            if (field == value) {
                return
            }

            // The order matters: the listener is removed while field still holds the old manager,
            // then the new manager is stored and given a fresh listener. Swapping these steps
            // would leave the listener on the old manager.
            removeDefaultDownloadManagerListeners()
            field = value
            addDefaultDownloadManagerListeners()
        }
    var messageManager: MessageManager? = null
    /**
     * One log tree is shared by the device manager, repository, cue parser, ads factory and
     * broadcast factory.
     */
    val logTree: LogTree = LogTree()
    /**
     * Reading any lateinit property before init throws UninitializedPropertyAccessException.
     */
    lateinit var imageLoader: ImageLoader
        private set
    lateinit var config: Config
        private set
    lateinit var okHttpClient: OkHttpClient
        private set
    lateinit var playerFactory: Player.Factory
        private set
    lateinit var adsProviderFactory: AdsProvider.Factory
        private set
    lateinit var subtitlesResolver: SubtitlesResolver
        private set
    internal lateinit var previewsResolver: PreviewsResolver
        private set
    /**
     * Unlike its neighbours, this property has a public setter, so callers can replace the video
     * source after init.
     */
    lateinit var videoDataSource: VideoDataSource
    lateinit var heartBeatDataSource: HeartbeatDataSource
        private set
    lateinit var downloadDataSource: DownloadDataSource
        private set
    lateinit var consentProvider: ConsentProvider
        private set
    internal lateinit var broadcastManagerFactory: BroadcastManager.Factory
        private set
    lateinit var deviceManager: DeviceManager
        private set


    /**
     * LinkedHashSet keeps senders in insertion order and ignores a sender that is already present.
     */
    val castSenders: MutableSet<CastSender> = LinkedHashSet<CastSender>()
    var analytics: Analytics = AnalyticsImpl
        set(value) {
            if (field == value) {
                return
            }
            // The listener is detached before the swap so that the new listener wraps the new
            // analytics value.
            removeDefaultDownloadManagerListeners()
            field = value
            addDefaultDownloadManagerListeners()
        }

    internal var playerControlPresenterFactory: PlayerControlPresenter.Factory =
        DefaultPlayerControlPresenterFactory

    private fun addDefaultDownloadManagerListeners() {
        // With no download manager this does nothing, and no listener is created.
        val downloadManager = this.downloadManager ?: return
        // The listener captures the analytics instance current at this call, which is why both
        // setters rebuild it.
        val analyticsListener = DownloadAnalyticsListener(this.analytics)
        downloadManager.addListener(analyticsListener)
        downloadAnalyticsListener = analyticsListener
    }

    private fun removeDefaultDownloadManagerListeners() {
        val downloadManager = this.downloadManager ?: return
        // Only the listener this object attached is removed, and any listeners added elsewhere
        // stay on the manager.
        downloadAnalyticsListener?.let {
            downloadManager.removeListener(it)
        }

        downloadAnalyticsListener = null
    }

    /**
     * Builds the Butter-backed setup, with one repository shared by every Butter data source, and
     * then delegates to the general init.
     */
    fun init(
        context: Context,
        imageLoader: ImageLoader,
        butterConfig: ButterConfig,
        deviceIdProvider: DeviceIdProvider,
        consentProvider: ConsentProvider = SharedPreferencesTcfConsentProvider(
            PreferenceManager.getDefaultSharedPreferences(
                context
            )
        ),
        okHttpClient: OkHttpClient = OkHttpClient(),
        userAgent: String = context.buildPopcornUserAgent(),
        configuration: Config.() -> Unit = {}
    ) {
        // newBuilder copies the caller's client settings, so the caller's own client gets no
        // interceptors. Every request the SDK sends through the new client carries the user agent
        // and the app-name header.
        val okHttpBuilder = okHttpClient.newBuilder()
        okHttpBuilder.interceptors().add(UserAgentInterceptor(userAgent))
        okHttpBuilder.interceptors().add(AppNameHeaderInterceptor(context))
        val defaultOkHttpClient = okHttpBuilder.build()
        // This one device manager goes to both the repository and the delegated init, so both use
        // the same instance.
        val deviceManager = DefaultDeviceManager(
            context,
            logTree,
            deviceIdProvider
        )
        val dataSource = PopcornButterRepository(
            context,
            deviceManager,
            defaultOkHttpClient,
            logTree,
            consentProvider,
            butterConfig.apiKey,
            butterConfig.baseUrl
        )
        videoDataSource = ButterVideoDataSource(dataSource)
        heartBeatDataSource = ButterHeartbeatDataSource(dataSource)
        downloadDataSource = ButterDownloadDataSource(dataSource)
        // The delegated init receives new wrapper instances around the same repository, and it
        // assigns the data-source properties again.
        init(
            context,
            imageLoader,
            ButterVideoDataSource(dataSource),
            ButterBroadcastScheduleDataSource(dataSource),
            ButterHeartbeatDataSource(dataSource),
            ButterDownloadDataSource(dataSource),
            deviceIdProvider,
            deviceManager,
            consentProvider,
            defaultOkHttpClient,
            configuration
        )
    }

    /**
     * Builds the configuration first and then stores each service, so calling it again replaces
     * every service.
     */
    fun init(
        context: Context,
        imageLoader: ImageLoader,
        videoDataSource: VideoDataSource,
        broadcastScheduleDataSource: BroadcastScheduleDataSource,
        heartbeatDataSource: HeartbeatDataSource,
        downloadDataSource: DownloadDataSource,
        deviceIdProvider: DeviceIdProvider,
        deviceManager: DeviceManager = DefaultDeviceManager(
            context,
            logTree,
            deviceIdProvider
        ),
        consentProvider: ConsentProvider,
        okHttpClient: OkHttpClient,
        configuration: Config.() -> Unit = {}
    ) {

        // Configuration
        val config = Config()
        // For example, passing { maxPlayerInBackgroundTimeMs = 60_000L } changes that value before
        // the config is stored; the default lambda keeps every default.
        configuration.invoke(config)
        this.config = config

        // Initialization
        this.imageLoader = imageLoader
        // The client is stored as given, and when reached through the Butter init it already
        // carries both interceptors.
        this.okHttpClient = okHttpClient
        this.playerFactory = PlayerFactoryImpl(context)
        this.adsProviderFactory = AdsProviderFactoryImpl(context, logTree)
        this.deviceManager = deviceManager
        // Subtitles and previews are fetched with the same client as the other services.
        this.subtitlesResolver = OkHttpSubtitlesResolver(
            okHttpClient,
            WebVTTCueParser(logTree)
        )
        this.previewsResolver = OkHttpPreviewsResolver(
            okHttpClient,
            WebVTTPreviewParser()
        )
        this.videoDataSource = videoDataSource
        this.heartBeatDataSource = heartbeatDataSource
        this.downloadDataSource = downloadDataSource
        this.consentProvider = consentProvider
        // The broadcast schedule source is not kept as a property and is reachable only through
        // this factory.
        this.broadcastManagerFactory = BroadcastManagerFactoryImpl(
            logTree,
            broadcastScheduleDataSource
        )
    }

    /**
     * Both values are passed straight to the repository, and only apiKey has no default.
     */
    data class ButterConfig(
        var apiKey: String,
        var baseUrl: String = "https://videoplayer-service.example"
    )

    data class Config(
        var maxPlayerInBackgroundTimeMs: Long = 5 * 60 * 1000L,
    )

    /**
     * As a const val, this string is inlined at compile time wherever it is used.
     */
    const val version = "1.34.0"
}
