package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource

/** One read of all the app's downloads. */
class DownloadsGetter(private val dataSource: DefaultLfvpDownloadDataSource) {
    suspend operator fun invoke(): List<LfvpDownload> = dataSource.getAllDownloads()
}
