package be.pellatix.lfvp.playable

import arrow.core.Either
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.features.download.PlayerTokenResponse
import garnolin.lfvp.api.logError

/** Asks the API for the player token that licenses a download. */
class DownloadPlayerTokenDataSource(private val api: LfvpApiImpl) {

    suspend fun fetchDownloadPlayerToken(id: String): Either<Any, String> =
        // The result is logged before it is mapped, so Left results reach the log too.
        api.getDownloadPlayerToken(id).logError().map { (it as PlayerTokenResponse).playerToken }
}

/** A source of download player tokens, such as DownloadPlayerTokenDataSource::fetchDownloadPlayerToken. */
fun interface FetchDownloadPlayerToken {
    suspend fun fetchDownloadPlayerToken(id: String): Either<Any, String>
}

fun interface FetchDownloadPlayerTokenInteractor {
    suspend operator fun invoke(id: String): Either<Any, String>
}

fun defaultFetchDownloadPlayerTokenInteractor(fetchDownloadPlayerToken: FetchDownloadPlayerToken): FetchDownloadPlayerTokenInteractor =
    FetchDownloadPlayerTokenInteractor { fetchDownloadPlayerToken.fetchDownloadPlayerToken(it) }
