package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource

/** The app's downloads, read from the downloads database. */
class LfvpDownloadRepository(@JvmField val lfvpDownloadDataSource: DefaultLfvpDownloadDataSource) {

    suspend fun getDownloadByDownloadId(downloadId: String): LfvpDownload? =
        lfvpDownloadDataSource.getDownloadByDownloadId(downloadId)
}
