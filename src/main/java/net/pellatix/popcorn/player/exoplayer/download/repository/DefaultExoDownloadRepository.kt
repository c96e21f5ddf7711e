/*
 * Reads ExoPlayer download state and fetches offline DRM licenses for DASH content. Index lookups
 * and license downloads run on the injected IO dispatcher, while pause, requirement and free-space
 * queries answer directly from the DownloadManager and the filesystem. For a license,
 * getFormatWithDrmInitData walks the manifest to find a track format carrying DRM init data,
 * loading each chosen representation's initialization chunk through newChunkExtractor.
 * downloadLicense then hands that format to an OfflineLicenseHelper built on the DRM session
 * manager from PopcornDrmProviderFactory.
 */
package net.pellatix.popcorn.player.exoplayer.download.repository

import android.os.StatFs

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Assertions.checkArgument
import androidx.media3.common.util.Assertions.checkStateNotNull
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.exoplayer.dash.manifest.Representation
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor
import androidx.media3.exoplayer.source.chunk.ChunkExtractor
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.mkv.MatroskaExtractor
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.SubtitleParser

import java.io.File

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.download.util.readAll
import net.pellatix.popcorn.player.exoplayer.drm.DrmProvider
import net.pellatix.popcorn.player.exoplayer.drm.PopcornDrmProviderFactory

class DefaultExoDownloadRepository constructor(
    private val exoPlayerDownloadManager: DownloadManager,
    private val downloadIndex: DownloadIndex,
    private val dataSourceFactory: HttpDataSource.Factory,
    private val downloadsDirectory: File,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ExoDownloadRepository {

    /**
     * Returns the format of the first period, in manifest order, whose DRM init data is set, or
     * null when no period has one. For example, a clear period 0 followed by an encrypted period 1
     * yields period 1's format.
     */
    private fun getFormatWithDrmInitData(manifest: DashManifest): Format? {
        val dataSource: HttpDataSource = dataSourceFactory.createDataSource()
        var sampleFormat: Format? = null

        for (periodIndex in 0 until manifest.periodCount) {
            val period: Period = manifest.getPeriod(periodIndex)
            // Video is preferred. Audio is tried only when the period has no video adaptation set
            // or that set has no representations, and a period with neither is skipped.
            var trackType = C.TRACK_TYPE_VIDEO
            var adaptationIndex = period.getFirstRepresentation(trackType)

            if (adaptationIndex == null) {
                trackType = C.TRACK_TYPE_AUDIO
                adaptationIndex = period.getFirstRepresentation(trackType)
                if (adaptationIndex == null) {
                    continue
                }
            }

            sampleFormat = adaptationIndex.format
            var loadedFormat: Format? = null
            // Without an initialization URI, only the manifest format is checked for DRM init
            // data.
            if (adaptationIndex.initializationUri != null) {
                val extractor: ChunkExtractor = newChunkExtractor(trackType, adaptationIndex.format)
                try {
                    DashUtil.loadInitializationData(
                        extractor,
                        dataSource,
                        adaptationIndex,
                        false
                    )
                } finally {
                    // Released in finally so a failed load doesn't leak the extractor; the failure
                    // still propagates out through downloadLicense.
                    extractor.release()
                }
                val drmFormat = extractor.sampleFormats
                checkStateNotNull(drmFormat)
                // Only the first format the extractor reported is used.
                loadedFormat = drmFormat!!.get(0)
            }

            // Merges the format read from the chunk with the manifest's format, so fields from the
            // manifest are applied and DRM init data from both sources is combined.
            loadedFormat?.let { format ->
                sampleFormat = format.withManifestFormatInfo(adaptationIndex.format)
            }

            if (sampleFormat?.drmInitData != null) {
                return sampleFormat
            }
        }

        return null
    }

    /** The first representation of the period's first adaptation set of the given track type. */
    private fun Period.getFirstRepresentation(type: Int): Representation? {
        val index = getAdaptationSetIndex(type)
        if (index == C.INDEX_UNSET) {
            return null
        }
        return adaptationSets[index].representations.firstOrNull()
    }

    /** An extractor for the initialization chunk: Matroska/WebM, else fragmented MP4. */
    private fun newChunkExtractor(trackType: Int, format: Format): ChunkExtractor {
        val mimeType = format.containerMimeType
        val extractor: Extractor = if (mimeType != null && MimeTypes.isMatroska(mimeType)) {
            MatroskaExtractor(SubtitleParser.Factory.UNSUPPORTED, MatroskaExtractor.FLAG_EMIT_RAW_SUBTITLE_DATA)
        } else {
            FragmentedMp4Extractor(SubtitleParser.Factory.UNSUPPORTED, FragmentedMp4Extractor.FLAG_EMIT_RAW_SUBTITLE_DATA)
        }
        return BundledChunkExtractor(extractor, trackType, format)
    }

    /**
     * Returns the offline license key set ID from OfflineLicenseHelper. It returns null when no
     * format has DRM init data, or when the provider factory or the provider yields no session
     * manager.
     */
    override suspend fun downloadLicense(
        manifest: DashManifest,
        drmInfo: Player.Video.Stream.URL.DRM.Info,
        callback: DrmProvider.Callback?
    ): ByteArray? = withContext(ioDispatcher) {
        val format = getFormatWithDrmInitData(manifest)
        val byteArray: ByteArray? = if (format == null) {
            null
        } else {
            val drmProvider = PopcornDrmProviderFactory.createDrmProvider(drmInfo, callback)
            val drmSessionManager = drmProvider?.createDrmSessionManager(
                drmInfo = drmInfo,
                dataSourceFactory = dataSourceFactory,
                drmKey = null
            )
            if (drmSessionManager != null) {
                val offlineLicenseHelper =
                    OfflineLicenseHelper(drmSessionManager, DrmSessionEventListener.EventDispatcher())
                synchronized(offlineLicenseHelper) {
                    // Always holds here, since getFormatWithDrmInitData returns only formats whose
                    // DRM init data is set.
                    checkArgument(format.drmInitData != null)
                    offlineLicenseHelper.downloadLicense(
                        format
                    )
                }
            } else {
                null
            }
        }
        byteArray
    }

    override suspend fun getExoDownloadById(downloadId: String): Download? =
        withContext(ioDispatcher) {
            downloadIndex.getDownload(downloadId)
        }

    override suspend fun getExoDownloadsById(downloadIds: Set<String>): List<Download> =
        withContext(ioDispatcher) {
            // An empty state list makes the index return downloads in every state. The result is
            // then matched against the requested IDs in memory, so unknown IDs are simply absent
            // from the returned list.
            downloadIndex.getDownloads(*intArrayOf()).readAll(logger).filter { download: Download ->
                downloadIds.contains(download.request.id)
            }
        }

    /**
     * Measures the filesystem holding the downloads directory and runs on the caller's thread, not
     * on the IO dispatcher.
     */
    override fun getRemainingFreeSpaceInBytes(): Long = StatFs(downloadsDirectory.path)
        .availableBytes

    override suspend fun hasExoDownload(downloadId: String): Boolean =
        withContext(ioDispatcher) {
            downloadIndex.getDownload(downloadId) != null
        }

    /**
     * Both flags are read straight from the DownloadManager without switching dispatchers.
     */
    override fun isDownloadsPaused() = exoPlayerDownloadManager.downloadsPaused

    override fun isWaitingForRequirements() = exoPlayerDownloadManager.isWaitingForRequirements
}
