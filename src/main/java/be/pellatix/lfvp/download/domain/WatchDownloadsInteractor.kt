package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import kotlinx.coroutines.flow.Flow

/** The app's downloads as the database holds them, again on every change. */
class WatchDownloadsInteractor(private val dataSource: DefaultLfvpDownloadDataSource) {
    operator fun invoke(): Flow<List<LfvpDownload>> = dataSource.watchDownloads()
}
