package net.pellatix.popcorn.player.exoplayer.download.maxresolution

import android.net.Uri
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.dash.PopcornDashManifestParser
import net.pellatix.popcorn.player.exoplayer.dash.Representation
import net.pellatix.popcorn.player.exoplayer.dash.SimpleRepresentationCache
import net.pellatix.popcorn.player.exoplayer.download.repository.ExoDownloadRepository
import net.pellatix.popcorn.player.exoplayer.drm.DrmProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * Resolves the maximum video resolution for a given stream based on Drm Today policies.
 *
 * By parsing the DASH manifest of the stream
 * and requesting the DRM license from the license server, we check which of the key ID's in the
 * manifest are allowed to be (requested and) used.
 *
 * The highest representation that has an allowed key ID determines the maximum resolution.
 *
 * If the stream has no DRM, [VideoResolution.BEST] is returned. If it has no Widevine DRM, or the
 * manifest request fails, [VideoResolution.BELOW_HD] is returned.
 * If no representation could be determined from the license, we fall back on the
 * default [WidevineLevelMaxResolutionResolver] implementation, which returns a "best-effort"
 * guess, based on the device's widevine level.
 *
 * @param okHttpClient The OkHttp client to use for the manifest request.
 * @param exoDownloadRepository The download repository to use for the license request.
 * @param widevineLevelMaxResolutionResolver A fallback resolver to use in case this resolver fails.
 * @param logger The logger to use for logging.
 * @param ioDispatcher The coroutine dispatcher to use for IO operations.
 * @param ioScope The coroutine scope to use for IO operations.
 */
internal class DrmTodayMaxResolutionResolver(
    private val okHttpClient: OkHttpClient,
    private val exoDownloadRepository: ExoDownloadRepository,
    private val widevineLevelMaxResolutionResolver: WidevineLevelMaxResolutionResolver,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val ioScope: CoroutineScope = CoroutineScope(ioDispatcher)
) : MaxResolutionResolver {

    companion object {
        private const val TAG = "DrmTodayMaxResResolver"
        /**
         * 20 seconds, covering manifest parsing and the license request together.
         */
        private const val REP_FROM_MANIFEST_MAX_DURATION_MS = 20000L
    }

    /**
     * Get the resolution of the max video [Representation] of the video stream, with a supported key ID for the current device.
     */
    override suspend fun resolveMaxResolution(stream: Player.Video.Stream.URL): VideoResolution =
        withContext(ioDispatcher) {
            val drmInfo = stream.drm
            // Without DRM there is no license policy to restrict resolution, so the best is
            // allowed.
            if (drmInfo == null) {
                logger.w(TAG, "Failed to resolve max resolution, stream does not have DRM")
                return@withContext VideoResolution.BEST
            }

            try {
                val widevineDrmInfo = drmInfo.widevine
                if (widevineDrmInfo == null) {
                    logger.w(TAG, "Failed to resolve max resolution, stream does not have Widevine DRM")
                    return@withContext VideoResolution.BELOW_HD
                }

                val request = Request.Builder().get().url(stream.url).build()
                val response = okHttpClient.newCall(
                    request
                ).execute()

                @Suppress("BlockingMethodInNonBlockingContext")
                val responseBody = response.body
                // A non-2xx response or a missing body gives the conservative BELOW_HD without
                // attempting a license request.
                if (!response.isSuccessful || responseBody == null) {
                    logger.w(TAG, "Failed to resolve max resolution, manifest response was not successful or did not contain a body")
                    response.close()
                    return@withContext VideoResolution.BELOW_HD
                }

                val maxRepresentation = try {
                    getMaxRepresentationFromManifest(stream, responseBody, widevineDrmInfo)
                } finally {
                    response.close()
                }
                val maxHorizontalResolution = maxRepresentation?.width
                val maxVerticalResolution = maxRepresentation?.height

                // Both dimensions are required; a null representation or a missing width or height
                // falls back to the Widevine-level guess.
                if (maxHorizontalResolution != null && maxVerticalResolution != null) {
                    logger.v(TAG, "Max resolution allowed by license is ${maxHorizontalResolution}x$maxVerticalResolution")
                    VideoResolution(maxHorizontalResolution, maxVerticalResolution)
                } else {
                    logger.w(TAG, "Could not resolve max resolution by license, fall back to simple widevine-level based limitation")
                    widevineLevelMaxResolutionResolver.resolveMaxResolution(stream)
                }
            } catch (e: Exception) {
                // Cancellations, including the manifest timeout, are not logged as errors, but
                // still yield BELOW_HD.
                if (e !is CancellationException) {
                    logger.e(TAG, "Failed to resolve max resolution, exception caught", e)
                }

                VideoResolution.BELOW_HD
            }
        }

    /**
     * Parses the manifest and requests the license; resolves with the widest representation whose key ID
     * is supported, or null when that could not be determined. Throws when it takes longer than
     * [REP_FROM_MANIFEST_MAX_DURATION_MS].
     */
    private suspend fun getMaxRepresentationFromManifest(
        stream: Player.Video.Stream.URL,
        manifestResponseBody: ResponseBody,
        widevineDrmInfo: Player.Video.Stream.URL.DRM.Info
    ): Representation? {
        // On expiry this throws TimeoutCancellationException, a CancellationException. The caller
        // then returns BELOW_HD without logging an error.
        return withTimeout(REP_FROM_MANIFEST_MAX_DURATION_MS) {
            // The parser fills this cache while parsing, and the license callback reads from it,
            // so both must share the same instance.
            val cache = SimpleRepresentationCache()

            suspendCancellableCoroutine {
                val job = ioScope.launch {
                    try {
                        val manifestParser = PopcornDashManifestParser(cache)
                        val manifest = manifestParser.parse(
                            uri = Uri.parse(stream.url),
                            inputStream = manifestResponseBody.source().inputStream()
                        )

                        val drmProviderCallback = object : DrmProvider.Callback {
                            // No representations are offered here; selection relies only on the
                            // cached ones and the supported key IDs.
                            override val representations: Set<Representation>
                                get() = emptySet()

                            override fun onSupportedTrackKeysUpdated(supportedTrackKeys: Set<String>) {
                                // Only representations whose default key ID the license allows are
                                // kept, and the widest wins; a missing width counts as 0. Example:
                                // 1280 and 1920 wide representations, with only the 1280 key
                                // supported, give 1280. An empty key set gives null.
                                val maxRepresentation = cache.representations
                                    .values.filter { representation ->
                                        representation.defaultKeyId in supportedTrackKeys
                                    }.maxByOrNull { representation ->
                                        representation.width ?: 0
                                    }

                                // The callback can fire more than once, or after the timeout has
                                // cancelled the continuation. Resuming a continuation a second
                                // time throws, so only the first result is delivered.
                                if (it.isActive) {
                                    it.resume(maxRepresentation)
                                }
                            }
                        }

                        exoDownloadRepository.downloadLicense(
                            manifest = manifest,
                            drmInfo = widevineDrmInfo,
                            callback = drmProviderCallback
                        )
                    } catch (e: Exception) {
                        logger.w(TAG, "Could not determine max representation", e)

                        // Resuming with null makes the caller fall back to the Widevine-level
                        // resolver instead of failing.
                        if (it.isActive) {
                            it.resume(null)
                        }
                    }
                }

                // The job runs in ioScope, not as a child of this coroutine, so it would outlive a
                // timeout or caller cancellation unless it is cancelled here.
                it.invokeOnCancellation {
                    job.cancel()
                }
            }
        }
    }
}
