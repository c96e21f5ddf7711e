/*
 * Turns a download request into video load parameters and loads the matching Player.Video from the
 * download data source. Only the load itself is moved onto the IO dispatcher.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.datasource.DownloadDataSource
import net.pellatix.popcorn.download.DownloadVideoLoadParametersFactory
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.player.Player

/**
 * Default implementation of [FetchDownloadVideoFromButterInteractor].
 *
 * Fetches a [Player.Video] for a download from [DownloadDataSource].
 */
class DefaultFetchDownloadVideoFromButterInteractor(
    private val downloadDataSource: DownloadDataSource,
    private val downloadVideoLoadParametersFactory: DownloadVideoLoadParametersFactory,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): FetchDownloadVideoFromButterInteractor {
    override suspend operator fun invoke(downloadRequest: DownloadRequest): Player.Video {
        val videoLoadParameters = downloadVideoLoadParametersFactory.createVideoLoadParametersForDownloadRequest(downloadRequest)
        // The parameters are built on the caller's dispatcher. Any exception from the load is not
        // caught here and reaches the caller.
        return withContext(ioDispatcher) {
            downloadDataSource.loadVideoForDownload(videoLoadParameters)
        }
    }
}
