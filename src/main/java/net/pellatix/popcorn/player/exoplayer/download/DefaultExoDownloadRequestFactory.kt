/*
 * Builds a Media3 download request for a video's DASH stream, plus the Widevine offline license
 * details when the stream has them. createExoPlayerDownloadRequestWithLicenseInfo picks the first
 * supported stream and caps the requested resolution at the stream's maximum. It then builds a
 * DownloadHelper and passes it to getRequest, which suspends until the helper finishes preparing.
 * Once prepared, the helper gets extra descriptive audio selections and produces the request. The
 * license is fetched on the shared scope before the caller resumes, and the helper is released on
 * both the success and error paths.
 */
package net.pellatix.popcorn.player.exoplayer.download

import android.content.Context

import androidx.media3.common.C.TRACK_TYPE_AUDIO
import androidx.media3.common.C.TRACK_TYPE_VIDEO
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.offline.DownloadHelper

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.ExoPlayerHelper
import net.pellatix.popcorn.player.exoplayer.ExoPlayerPlayer
import net.pellatix.popcorn.player.exoplayer.download.ExoDownloadRequestFactory.ExoPlayerDownloadRequestWithLicenseInfo
import net.pellatix.popcorn.player.exoplayer.download.maxresolution.MaxResolutionResolverFactory
import net.pellatix.popcorn.player.exoplayer.download.repository.ExoDownloadRepository
import net.pellatix.popcorn.player.exoplayer.util.isDescriptive

internal class DefaultExoDownloadRequestFactory(
    private val context: Context,
    private val dataSourceFactory: HttpDataSource.Factory,
    private val exoDownloadRepository: ExoDownloadRepository,
    private val maxResolutionResolverFactory: MaxResolutionResolverFactory,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val scope: CoroutineScope = CoroutineScope(ioDispatcher)
) : ExoDownloadRequestFactory {
    @OptIn(UnstableApi::class)
    /**
     * Adds a [TrackSelectionOverride] for the descriptive audio tracks of each period to the [DownloadHelper], with
     * video disabled in that selection, so the descriptive audio tracks are downloaded as well.
     */
    private fun addDescriptiveAudioTrackSelection(downloadHelper: DownloadHelper) {
        // Each period is handled on its own, so a period with no descriptive audio gets no extra
        // selection.
        for (period in 0 until downloadHelper.periodCount) {
            val audioOverrides = downloadHelper.getTracks(period)
                .groups
                .filter { trackInfo -> trackInfo.type == TRACK_TYPE_AUDIO }
                .mapNotNull { trackInfo ->
                    val pair = (0 until trackInfo.length)
                        .filter { index -> trackInfo.getTrackFormat(index).isDescriptive }
                        .takeIf {
                            // Groups with no descriptive format map to null and are dropped by
                            // mapNotNull. For example, a group whose tracks 1 and 3 are
                            // descriptive yields an override for indices [1, 3].
                            it.isNotEmpty()
                        } ?: return@mapNotNull null

                    TrackSelectionOverride(trackInfo.mediaTrackGroup, pair)
                }

            if (audioOverrides.isNotEmpty()) {
                // The selection adds to the tracks the helper already chose, and disabling video
                // here keeps this extra selection audio-only.
                downloadHelper.addTrackSelection(
                    period,
                    TrackSelectionParameters.Builder()
                        .setTrackTypeDisabled(TRACK_TYPE_VIDEO, true)
                        .apply {
                            audioOverrides.forEach { override ->
                                addOverride(override)
                            }
                        }
                        .build(),
                )
            }
        }
    }

    /**
     * Turns DownloadHelper's callback interface into a suspend call, resuming the continuation
     * from whichever callback fires.
     */
    private suspend fun getRequest(
        downloadId: String,
        stream: Player.Video.Stream.URL,
        downloadHelper: DownloadHelper,
    ): ExoPlayerDownloadRequestWithLicenseInfo = suspendCoroutine { continuation ->
        downloadHelper.prepare(object : DownloadHelper.Callback {
            override fun onPrepared(
                helper: DownloadHelper,
                tracksInfoAvailable: Boolean,
            ) {
                try {
                    // The cast requires a DASH manifest, and any other type throws into the catch
                    // below. The manifest is read now because the helper is released before the
                    // launched license work runs.
                    val manifest = helper.manifest as DashManifest

                    addDescriptiveAudioTrackSelection(helper)
                    // The null argument attaches no custom data to the request.
                    val downloadRequest = helper.getDownloadRequest(downloadId, null)

                    // onPrepared is a plain callback, so the suspending license download runs in a
                    // coroutine. The finally below does not wait for it, which is why only values
                    // taken out earlier are used inside.
                    scope.launch {
                        try {
                            val widevine = stream.drm?.widevine
                            // A stream without Widevine gets a null key set ID and a null license
                            // URL, giving a request with no offline license.
                            val keySetId =
                                widevine?.let { exoDownloadRepository.downloadLicense(manifest, widevine) }

                            val request = ExoPlayerDownloadRequestWithLicenseInfo(
                                exoDownloadRequest = downloadRequest,
                                drmKey = keySetId,
                                licenseUrl = stream.drm?.widevine?.licenseUrl,
                            )
                            continuation.resume(request)
                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    }
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                } finally {
                    // Runs whether request building succeeded or threw.
                    helper.release()
                }
            }


            override fun onPrepareError(
                helper: DownloadHelper,
                e: IOException,
            ) {
                // The helper is released before the error reaches the suspended caller.
                helper.release()
                continuation.resumeWithException(e)
            }
        })
    }

    override suspend fun createExoPlayerDownloadRequestWithLicenseInfo(
        downloadId: String,
        request: DownloadRequest,
        video: Player.Video,
    ): ExoPlayerDownloadRequestWithLicenseInfo = withContext(ioDispatcher) {
        // Throws IllegalStateException when the video has no playable stream.
        val stream = ExoPlayerPlayer.firstSupportedStream(video)
            ?: error("No supported stream in Video")

        val maxResolutionResolver = maxResolutionResolverFactory.createMaxResolutionResolverForStream(stream)
        val streamMaxSupportedResolution = maxResolutionResolver.resolveMaxResolution(stream)
        // Both dimensions must fit, or the stream maximum is used whole. A request of 1920x1080
        // against a maximum of 1280x720 uses 1280x720. A request of 1280x1080 against 1920x720
        // also falls back to 1920x720.
        val resolutionToUse = if (request.resolution.width <= streamMaxSupportedResolution.width &&
            request.resolution.height <= streamMaxSupportedResolution.height
        ) {
            request.resolution
        } else {
            streamMaxSupportedResolution
        }
        val downloadHelper = ExoPlayerHelper.createDashDownloadHelper(
            context = context,
            stream = stream,
            httpDataSourceFactory = dataSourceFactory,
            preferredOutputResolution = resolutionToUse,
        )

        // getRequest suspends here, on ioDispatcher, until preparation and any license download
        // finish.
        return@withContext getRequest(downloadId, stream, downloadHelper)
    }

}
