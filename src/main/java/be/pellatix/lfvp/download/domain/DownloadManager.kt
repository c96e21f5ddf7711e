package be.pellatix.lfvp.download.domain

/**
 * The app's side of downloading: starts, deletes and relicenses downloads of the player library.
 */
interface DownloadManager {
    suspend fun download(info: DownloadInfo, licenseJwt: String, metadata: DownloadMetadata)

    /** False when the delete failed. */
    suspend fun delete(downloadId: String): Boolean

    /** False when relicensing failed. */
    suspend fun relicense(downloadId: String, licenseJwt: String): Boolean
}
