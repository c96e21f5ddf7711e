package be.pellatix.lfvp.download.domain

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.playable.FetchDownloadPlayerTokenInteractor

/**
 * Downloads an asset: the asset's download token licenses the download the manager starts.
 */
fun interface DownloadAssetInteractor {
    suspend operator fun invoke(info: DownloadInfo, metadata: DownloadMetadata): Either<Any, Unit>
}

fun defaultDownloadAssetInteractor(
    fetchDownloadPlayerTokenInteractor: FetchDownloadPlayerTokenInteractor,
    downloadManager: DownloadManager,
): DownloadAssetInteractor = DownloadAssetInteractor { info, metadata ->
    either {
        // No download starts when the token cannot be fetched; its error is the result.
        val licenseJwt = fetchDownloadPlayerTokenInteractor(info.assetId).bind()
        downloadManager.download(info, licenseJwt, metadata)
    }
}
