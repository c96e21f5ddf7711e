/*
 * Declares the contract for managing offline downloads: starting them from a request, pausing,
 * resuming and deleting them by id, listing them, reporting storage use and renewing their
 * licences. Callers register DownloadManagerListener instances to follow state changes. Lookups,
 * deletion and relicensing are suspend functions. Delete and relicense report their outcome
 * through sealed result types rather than a bare return.
 */
package net.pellatix.popcorn.download

import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadNetworkPolicy
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.download.domain.PlayableDownload

interface DownloadManager {
    var downloadNetworkPolicy: DownloadNetworkPolicy

    fun addListener(listener: DownloadManagerListener)

    fun removeListener(listener: DownloadManagerListener)

    /**
     * Returns only the initial Starting state; later states do not come back through this return
     * value.
     */
    fun download(request: DownloadRequest): Download.Starting

    fun resume(downloadId: String)

    fun pause(downloadId: String)

    suspend fun delete(downloadId: String): DeleteDownloadResult

    suspend fun getAll(): List<Download>

    /**
     * @param assetId the asset id of the Media Item you want to play
     * @return the complete [PlayableDownload] matching with given [assetId] or null when not found.
     */
    suspend fun getDownloadToPlay(assetId: String): PlayableDownload?

    suspend fun canPlayOffline(assetId: String): Boolean

    fun markDownloadAsPlayed(downloadId: String)

    fun pauseAll()

    fun resumeAll()

    val totalUsedStorageBytes: Long

    suspend fun relicense(downloadId: String, playerToken: String): RelicenseDownloadResult

    sealed class DeleteDownloadResult {
        object Success : DeleteDownloadResult()
        data class DeleteFailed(
            val cause: Exception
        ) : DeleteDownloadResult()
    }

    /**
     * Relicensing has four outcomes: DeleteFailed carries an exception, while Failed carries a
     * download FailureReason.
     */
    sealed class RelicenseDownloadResult {
        object Success : RelicenseDownloadResult()
        object NotRelicensed : RelicenseDownloadResult()
        data class DeleteFailed(
            val cause: Exception
        ) : RelicenseDownloadResult()

        data class Failed(
            val reason: Download.Failed.FailureReason
        ) : RelicenseDownloadResult()
    }
}
