/*
 * Turns each call to the playback service into a suspending function. Each method builds a request
 * object from the base URL, API key, device manager, logger and the shared MOSHI instance, then
 * runs it with the OkHttp client inside suspendCancellableCoroutine. It resumes with the parsed
 * result or rethrows the failure. Cancelling the coroutine closes the request. The companion's
 * MOSHI decodes JSON into concrete model classes wherever the player interfaces are requested.
 * apiKey and baseUrl are mutable and read each time a request is built, so changing them only
 * affects later calls.
 */
package net.pellatix.popcorn.butter.repository

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.butter.domain.request.ButterChannelCurrentBroadcastRequest
import net.pellatix.popcorn.butter.domain.request.ButterChannelScheduleRequest
import net.pellatix.popcorn.butter.domain.request.ButterDeleteDownloadRequest
import net.pellatix.popcorn.butter.domain.request.ButterDownloadRequest
import net.pellatix.popcorn.butter.domain.request.ButterHeartbeatRequest
import net.pellatix.popcorn.butter.domain.request.ButterPlayConfigRequest
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.helper.Ads
import net.pellatix.popcorn.helper.AdsProviderSerializer
import net.pellatix.popcorn.helper.Analytics
import net.pellatix.popcorn.helper.BroadcastMetadata
import net.pellatix.popcorn.helper.ChannelScheduleReference
import net.pellatix.popcorn.helper.Chapter
import net.pellatix.popcorn.helper.Config
import net.pellatix.popcorn.helper.DRMInfo
import net.pellatix.popcorn.helper.DRMInfoDrmToday
import net.pellatix.popcorn.helper.Download
import net.pellatix.popcorn.helper.Dvr
import net.pellatix.popcorn.helper.Episode
import net.pellatix.popcorn.helper.FreewheelAdsConfig
import net.pellatix.popcorn.helper.GoogleAdIdUtil
import net.pellatix.popcorn.helper.Info
import net.pellatix.popcorn.helper.LocaleSerializer
import net.pellatix.popcorn.helper.Marker
import net.pellatix.popcorn.helper.MediaTailorAdsConfig
import net.pellatix.popcorn.helper.Metadata
import net.pellatix.popcorn.helper.OMConfig
import net.pellatix.popcorn.helper.PlayerBroadcast
import net.pellatix.popcorn.helper.PlayerBroadcastAnalytics
import net.pellatix.popcorn.helper.PlayerBroadcastMetadata
import net.pellatix.popcorn.helper.PlayerBroadcastProgramMetadata
import net.pellatix.popcorn.helper.PlayerBroadcastSeasonMetadata
import net.pellatix.popcorn.helper.PrestoAdsOMConfig
import net.pellatix.popcorn.helper.Season
import net.pellatix.popcorn.helper.StreamDRM
import net.pellatix.popcorn.helper.Subtitle
import net.pellatix.popcorn.helper.Thumbnail
import net.pellatix.popcorn.helper.URLStream
import net.pellatix.popcorn.helper.VideoStreamTypeSerializer
import net.pellatix.popcorn.helper.VideoTypeSerializer
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.privacy.ConsentProvider
import okhttp3.OkHttpClient

/**
 * apiKey and baseUrl are the defaults. getConfig, getDownloadConfig and getBroadcastSchedule let a
 * caller override them per call, while heartbeat, broadcast and delete calls always use these
 * values.
 */
internal class PopcornButterRepository(
    private val context: Context,
    private val deviceManager: DeviceManager,
    private val okHttpClient: OkHttpClient,
    private val logger: Logger,
    private val consentProvider: ConsentProvider,
    override var apiKey: String,
    override var baseUrl: String
) : ButterRepository {

    override suspend fun getConfig(
        params: ButterRepository.Params,
        userInformation: UserInformation
    ): Player.Video {
        // Both values are read before suspending and handed to the request, so the request itself
        // never touches the context or the consent provider.
        val googleAdId = GoogleAdIdUtil.getId(context)
        val consentString = consentProvider.getTcfConsentString()
        // execute runs synchronously inside this block, so the calling thread stays busy until the
        // response is parsed or the request fails. Suspension only adds cancellation handling.
        return suspendCancellableCoroutine { cont ->
            val request = ButterPlayConfigRequest(
                baseUrl = params.butterURL ?: baseUrl,
                apiKey = params.apiKey ?: apiKey,
                deviceManager = deviceManager,
                params = params,
                userInformation = userInformation,
                googleAdvertisingId = googleAdId,
                tcfConsentString = consentString,
                logger = logger,
                moshi = MOSHI
            )

            // Closing the request on cancellation is the only way to stop an execute that is
            // already running, because the block itself cannot be interrupted.
            cont.invokeOnCancellation { request.close() }
            try {
                // The result carries the per-call key params.apiKey, which may be null, as
                // channelScheduleApiKey. A later getBroadcastSchedule call can pass it on, and a
                // null key there falls back to the repository's apiKey.
                val config = request.execute(okHttpClient).copy(channelScheduleApiKey = params.apiKey)
                cont.resume(config)
            } catch (e: Exception) {
                // After cancellation, close() can make execute throw. The isActive check keeps
                // that failure from being delivered to a continuation that is already cancelled.
                if (cont.isActive) {
                    cont.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Uses only the repository's baseUrl and apiKey. The response is not returned, so success just
     * means execute did not throw.
     */
    override suspend fun emitHeartbeat(token: String) {
        return suspendCancellableCoroutine { cont ->
            val request = ButterHeartbeatRequest(
                baseUrl = baseUrl,
                apiKey = apiKey,
                deviceManager = deviceManager,
                logger = logger,
                token = token,
                moshi = MOSHI
            )

            cont.invokeOnCancellation { request.close() }
            try {
                request.execute(okHttpClient)
                cont.resume(Unit)
            } catch (e: Exception) {
                if (cont.isActive) {
                    cont.resumeWithException(e)
                }
            }
        }
    }

    /**
     * The schedule URL is used as given, not built from baseUrl. A null apiKey falls back to the
     * repository key, so passing channelScheduleApiKey from a config works whether or not it was
     * set.
     */
    override suspend fun getBroadcastSchedule(channelScheduleUrl: String, apiKey: String?): List<Player.Broadcast> =
        suspendCancellableCoroutine { cont ->
            val request = ButterChannelScheduleRequest(
                channelScheduleUrl = channelScheduleUrl,
                apiKey = apiKey ?: this.apiKey,
                deviceManager = deviceManager,
                logger = logger,
                moshi = MOSHI
            )

            cont.invokeOnCancellation { request.close() }
            try {
                val response = request.execute(okHttpClient)
                cont.resume(response)
            } catch (e: Exception) {
                if (cont.isActive) {
                    cont.resumeWithException(e)
                }
            }
        }

    /**
     * authorization is passed through as authToken and may be null. Base URL and key always come
     * from the repository.
     */
    override suspend fun getBroadcast(channelId: String, programId: String, authorization: String?): Broadcast =
        suspendCancellableCoroutine { cont ->
            val request = ButterChannelCurrentBroadcastRequest(
                baseUrl = baseUrl,
                apiKey = apiKey,
                channelId = channelId,
                programId = programId,
                deviceManager = deviceManager,
                logger = logger,
                moshi = MOSHI,
                authToken = authorization,
            )

            cont.invokeOnCancellation { request.close() }
            try {
                cont.resume(request.execute(okHttpClient))
            } catch (e: Exception) {
                if (cont.isActive) {
                    cont.resumeWithException(e)
                }
            }
        }

    /**
     * Same URL and key overrides as getConfig, but no advertising ID, consent string or user
     * information goes into the request.
     */
    override suspend fun getDownloadConfig(params: ButterRepository.Params): Player.Video =
        suspendCancellableCoroutine { cont ->
            val request = ButterDownloadRequest(
                baseUrl = params.butterURL ?: baseUrl,
                apiKey = params.apiKey ?: apiKey,
                deviceManager = deviceManager,
                logger = logger,
                params = params,
                moshi = MOSHI
            )

            cont.invokeOnCancellation { request.close() }
            try {
                val response = request.execute(okHttpClient)
                cont.resume(response)
            } catch (e: Exception) {
                if (cont.isActive) {
                    cont.resumeWithException(e)
                }
            }
        }

    /**
     * The boolean picks the status sent with the delete, for example false gives INCOMPLETE. Like
     * the heartbeat, only success or failure comes back.
     */
    override suspend fun deleteDownload(downloadId: String, downloadWasComplete: Boolean) =
        suspendCancellableCoroutine { cont ->
            val downloadStatus =
                if (downloadWasComplete) ButterDeleteDownloadRequest.DownloadStatus.COMPLETE
                else ButterDeleteDownloadRequest.DownloadStatus.INCOMPLETE

            val request = ButterDeleteDownloadRequest(
                downloadId = downloadId,
                downloadStatus = downloadStatus,
                baseUrl = baseUrl,
                apiKey = apiKey,
                deviceManager = deviceManager,
                logger = logger,
                moshi = MOSHI
            )

            cont.invokeOnCancellation { request.close() }
            try {
                request.execute(okHttpClient)
                cont.resume(Unit)
            } catch (e: Exception) {
                if (cont.isActive) {
                    cont.resumeWithException(e)
                }
            }
        }

    companion object {
        const val BUTTER_BASE_URL_PROD = "https://videoplayer-service.example"

        // Public player interfaces and the concrete JSON model classes used to parse them
        private lateinit var mapping: Map<Class<*>, Class<*>>

        /**
         * Moshi tries added factories in order, so the stream factory gets the first chance at
         * Player.Video.Stream, ahead of the mapping factory and the serializers.
         */
        val MOSHI = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(
                    Player.Video.Stream::class.java,
                    // The stream's JSON key whose value names the stream type
                    "type"
                )
                    .withSubtype(
                        URLStream::class.java,
                        Player.Video.Stream.Type.DASH.value
                    )
                    .withSubtype(
                        URLStream::class.java,
                        Player.Video.Stream.Type.HLS.value
                    )
                    .withSubtype(
                        URLStream::class.java,
                        Player.Video.Stream.Type.MP4.value
                    )
            )
            .add(
                // Resolves interface types to the adapter of their mapped model class
                JsonAdapter.Factory { type, _, moshi ->
                    mapping[Types.getRawType(type)]?.let {
                        // The lookup uses the raw class, so type arguments are ignored. An
                        // unmapped type yields null, which lets Moshi fall through to the next
                        // factory or its built-in adapters. The adapter is built for the concrete
                        // model class, whose instances are returned where the interface was
                        // requested.
                        moshi.adapter<Any>(it)
                    }
                }
            )
            .add(VideoTypeSerializer())
            .add(VideoStreamTypeSerializer())
            .add(AdsProviderSerializer())
            .add(LocaleSerializer())
            .build()

        /**
         * Companion initializers run in source order, so mapping is assigned only after MOSHI is
         * built. This works because the factory reads mapping only when an adapter is first
         * requested, not while the builder runs. Any adapter lookup before this block finished
         * would throw because the lateinit property is not yet set.
         */
        init {
            mapping = mapOf(
                Player.Video::class.java to Config::class.java,
                Player.Video.Subtitle::class.java to Subtitle::class.java,
                Player.Video.Thumbnail::class.java to Thumbnail::class.java,
                Player.Video.Dvr::class.java to Dvr::class.java,
                Player.Video.Ads::class.java to Ads::class.java,
                AdsProvider.FreewheelConfig::class.java to FreewheelAdsConfig::class.java,
                AdsProvider.MediaTailorConfig::class.java to MediaTailorAdsConfig::class.java,
                AdsProvider.OMConfig::class.java to OMConfig::class.java,
                AdsProvider.PrestoAdsOMConfig::class.java to PrestoAdsOMConfig::class.java,
                Player.Video.ChannelScheduleReference::class.java to ChannelScheduleReference::class.java,
                Player.Video.Download::class.java to Download::class.java,
                Player.Video.Metadata::class.java to Metadata::class.java,
                Player.Video.Info::class.java to Info::class.java,
                Player.Video.Info.Marker::class.java to Marker::class.java,
                Player.Video.Info.Chapter::class.java to Chapter::class.java,
                Player.Video.Info.Episode::class.java to Episode::class.java,
                Player.Video.Info.Episode.Season::class.java to Season::class.java,
                Player.Video.Analytics::class.java to Analytics::class.java,
                Player.Video.Analytics.CIM::class.java to Analytics.CIM::class.java,
                Player.Video.Analytics.Mux::class.java to Analytics.Mux::class.java,
                Player.Video.Info.Broadcast::class.java to BroadcastMetadata::class.java,
                Player.Video.Stream.URL.DRM::class.java to StreamDRM::class.java,
                Player.Video.Stream.URL.DRM.Info::class.java to DRMInfo::class.java,
                Player.Video.Stream.URL.DRM.Info.DrmToday::class.java to DRMInfoDrmToday::class.java,
                Player.Broadcast::class.java to PlayerBroadcast::class.java,
                Player.Broadcast.Analytics::class.java to PlayerBroadcastAnalytics::class.java,
                Player.Broadcast.Metadata::class.java to PlayerBroadcastMetadata::class.java,
                Player.Broadcast.Metadata.ProgramMetadata::class.java to PlayerBroadcastProgramMetadata::class.java,
                Player.Broadcast.Metadata.SeasonMetadata::class.java to PlayerBroadcastSeasonMetadata::class.java
            )
        }
    }
}
