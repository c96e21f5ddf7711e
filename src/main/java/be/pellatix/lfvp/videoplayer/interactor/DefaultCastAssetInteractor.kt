/*
 * Hands the video now playing on the device over to a cast receiver, starting at the current
 * playback position. castLocalAsset branches on offline versus online video. Offline videos are
 * resolved through the download manager, while online videos reuse their own load parameters. Both
 * paths return ClosePlayer only when the sender reports success, and null otherwise.
 */
package be.pellatix.lfvp.videoplayer.interactor

import be.pellatix.lfvp.cast.LfvpCastSender
import be.pellatix.lfvp.cast.LfvpCastSender.CastAsset
import be.pellatix.lfvp.cast.LfvpCastSender.CastAsset.CastAssetType
import be.pellatix.lfvp.features.videoplayer.VideoPlayerDownloadManager
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.videoplayer.domain.PlayerAction.ClosePlayer

import kotlinx.coroutines.CoroutineDispatcher

import net.pellatix.popcorn.butter.ButterVideoLoadParameters

import timber.log.Timber

internal class DefaultCastAssetInteractor(
    private val castSender: LfvpCastSender,
    private val downloadManager: VideoPlayerDownloadManager,
    private val ioDispatcher: CoroutineDispatcher
) : CastAssetInteractor {

    override suspend fun castLocalAsset(
        currentVideo: LfvpVideo,
        currentPosition: Double,
        itemTitle: String?
    ): ClosePlayer? {
        return when (currentVideo) {
            is LfvpVideo.Offline -> castOfflineVideo(
                currentVideo,
                currentPosition,
                itemTitle
            )
            is LfvpVideo.Online -> castOnlineVideo(
                currentVideo,
                currentPosition,
                itemTitle
            )
        }
    }

    suspend fun castOfflineVideo(
        currentVideo: LfvpVideo.Offline,
        currentPosition: Double,
        itemTitle: String?
    ): ClosePlayer? {
        // Without a stored download there is nothing to cast, so the method logs a warning and
        // returns null, which leaves the player open.
        val download = downloadManager.getDownloadToPlay(currentVideo.assetId)
        if (download == null) {
            val message = "No download found for video with id ${currentVideo.assetId}"
            // Prefix the warning with the caller's source location, or with a timestamp when it is unavailable
            val caller = Thread.currentThread().stackTrace.getOrNull(2)
            val logMessage = if (caller != null) {
                "${caller.fileName}:${caller.lineNumber} - $message"
            } else {
                "${System.currentTimeMillis()} - $message"
            }
            // The message is wrapped in an Exception so the logged warning carries a throwable.
            Timber.w(Exception(logMessage))
            return null
        }
        // The asset id comes from the stored download's request, not from the offline video
        // itself.
        val videoLoadParameters = ButterVideoLoadParameters.Builder(download.download.request.assetId)
            .setStartPosition(currentPosition)
            .build()
        // A null title is sent as an empty string. takeIf turns a false result into null and a
        // true result into ClosePlayer.
        return castSender.cast(
            CastAsset(videoLoadParameters.assetId, CastAssetType.VOD),
            itemTitle.orEmpty(),
            videoLoadParameters.startPosition
        ).takeIf { it }?.let { ClosePlayer }
    }

    suspend fun castOnlineVideo(
        currentVideo: LfvpVideo.Online,
        currentPosition: Double,
        itemTitle: String?
    ): ClosePlayer? {
        // Only the start position is replaced; every other load parameter is kept.
        val videoLoadParameters = currentVideo.videoLoadParameters.copy(
            startPosition = currentPosition
        )
        return castSender.cast(
            CastAsset(videoLoadParameters.assetId, CastAssetType.VOD),
            itemTitle.orEmpty(),
            videoLoadParameters.startPosition
        ).takeIf { it }?.let { ClosePlayer }
    }
}
