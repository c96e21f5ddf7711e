/*
 * Chooses the downloads tab's destination in two steps. A user who is not signed in is sent to
 * sign-in without any network call; otherwise the eligibility endpoint decides. Both steps run in
 * either blocks, so the first failure becomes the result.
 */
package be.pellatix.lfvp.download.domain

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.download.network.mapFrom
import be.pellatix.lfvp.features.downloads.DownloadsAuthManager
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.features.download.DownloadsEligibilityResponse

/**
 * Decides where the downloads tab leads: sign-in, the downloads themselves, or the upsell of a
 * user who may not download.
 */
class DownloadRedirectionInteractor(
    private val authManager: DownloadsAuthManager,
    private val lfvpApi: LfvpApiImpl,
) {
    sealed class RedirectionResult {
        data object ShouldLogin : RedirectionResult()

        data object GoToDownloads : RedirectionResult()

        /**
         * Equality and hash delegate entirely to upsell.
         */
        data class Upsell(val upsell: DownloadsUpsell) : RedirectionResult()
    }

    suspend fun provideRedirectionResult(): Either<DownloadRedirectionError, RedirectionResult> = either {
        if (!authManager.authenticationRepository.isUserAuthenticated()) {
            RedirectionResult.ShouldLogin
        } else {
            fetchDownloadRedirectionResultFromBackend().bind()
        }
    }

    private suspend fun fetchDownloadRedirectionResultFromBackend(): Either<DownloadRedirectionError, RedirectionResult> = either {
        // An API failure becomes Remote, keeping the API's own error.
        val response = lfvpApi.fetchDownloadsEligibility().mapLeft { DownloadRedirectionError.Remote(it) }.bind()
        // mapFrom turns the response into an eligibility. Its failure is bound unchanged, so that
        // failure is already a DownloadRedirectionError.
        when (val eligibility = mapFrom(response as DownloadsEligibilityResponse).bind()) {
            // The when covers every eligibility, so a new variant needs its own branch here.
            DownloadsEligibility.Allowed -> RedirectionResult.GoToDownloads
            is DownloadsEligibility.NotAllowed -> RedirectionResult.Upsell(eligibility.upsell)
        }
    }
}
