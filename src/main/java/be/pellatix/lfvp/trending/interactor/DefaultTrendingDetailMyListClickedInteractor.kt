/*
 * Adds or removes a trending item from the user's list on the server, and picks the lookup and
 * error style from interactorType. invoke checks that the item exists and the user is signed in,
 * then calls add or delete depending on the item's current addedToMyList flag. Failed calls are
 * logged with a caller location. Only a successful call reports the toggle to the tracker and then
 * flips the flag in the local repository, so the tracker sees the flag as it was before the
 * toggle.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.Either

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.features.trending.TrendingCallbacks
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.ErrorAction.ShowErrorAction
import be.pellatix.lfvp.trending.domain.ErrorAction.ShowErrorMessageAction
import be.pellatix.lfvp.trending.domain.ErrorAction.ShowLoginPersuasion
import be.pellatix.lfvp.trending.domain.TrendingDetail
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository



import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.LfvpError

import timber.log.Timber

/**
 * interactorType is fixed at construction, so each instance always follows one branch of invoke.
 */
class DefaultTrendingDetailMyListClickedInteractor(
    val repo: DefaultTrendingRepository,
    val api: LfvpApiImpl,
    val tracker: TrendingCallbacks,
    val authenticationManager: DefaultAuthenticationRepository,
    val interactorType: Int,
) {

    // Type 0 handles the trending detail, any other type the filtered trending list.
    suspend operator fun invoke(id: String): Either<ErrorAction, Unit> {
        return when (interactorType) {
            0 -> {
                // Both lookups come before the sign-in check, so a missing item or page gives a
                // generic error even for a signed-out user.
                val item = repo.findById(id) ?: run {
                    Timber.e(Exception(NoSuchElementException("Item not found for id $id")), null)
                    return Either.Left(ShowErrorAction(LfvpError.Generic(null)))
                }

                val trendingData = repo.getLocal() ?: run {
                    Timber.e(Exception(NoSuchElementException("Trending page not found in local datasource")), null)
                    return Either.Left(ShowErrorAction(LfvpError.Generic(null)))
                }

                // The login prompt carries the linked detail's id, not the id that was passed in.
                if (!authenticationManager.isUserAuthenticated()) {
                    return Either.Left(
                        ShowLoginPersuasion(
                            item.linkedDetail.id,
                            null,
                            true,
                        )
                    )
                }

                val linkedDetail = item.linkedDetail
                // The current flag picks the call: false means add and true means delete, so the
                // call always inverts the stored state.
                val response = if (!linkedDetail.addedToMyList) {
                    api.addToMyList(linkedDetail.id)
                } else {
                    api.deleteFromMyList(linkedDetail.id)
                }
                if (response is Either.Left<LfvpError>) {
                    val error = response.value
                    // The frame two levels above the new Throwable is used as the log location. If
                    // the trace is shorter, a timestamp is logged instead.
                    val element = Throwable().stackTrace.getOrNull(2)
                    val message = if (element != null) {
                        "${element.fileName}:${element.lineNumber} - $error"
                    } else {
                        "$error - ${System.currentTimeMillis()}"
                    }
                    Timber.e(Exception(message))
                }
                // API errors are passed through inside ShowErrorAction. The filtered branch in
                // toggleMyList drops them instead.
                val result: Either<ErrorAction, Unit> = when (response) {
                    is Either.Left<LfvpError> -> Either.Left(ShowErrorAction(response.value))
                    is Either.Right<Unit> -> Either.Right(response.value)
                }
                if (result is Either.Right) {
                    // This call runs before the local toggle, so it passes the old flag. For
                    // example, an item that was just added reports false.
                    tracker.onMyListToggled("trending", item.id, linkedDetail.id, linkedDetail.addedToMyList, trendingData.trackingData)
                    repo.toggleMyListForDetailIdInLocal(linkedDetail.id)
                }
                result
            }

            else -> {
                // This branch checks sign-in before the lookup, which is the reverse of the order
                // in branch 0.
                if (!authenticationManager.isUserAuthenticated()) {
                    return Either.Left(ShowLoginPersuasion(id, null, false))
                }

                // A missing detail here maps to ShowErrorMessageAction, with no error details.
                val targetedDetail = repo.findDetailsById(id) ?: run {
                    Timber.e(Exception(NoSuchElementException("Item not found for id $id")), null)
                    return Either.Left(ShowErrorMessageAction)
                }

                toggleMyList(targetedDetail)
            }
        }
    }

    /**
     * This method is public, so it can be called directly with a detail, skipping the sign-in
     * check in invoke.
     */
    suspend fun toggleMyList(details: TrendingDetail): Either<ErrorAction, Unit> {

        val result = if (!details.addedToMyList) {
            api.addToMyList(details.id)
        } else {
            api.deleteFromMyList(details.id)
        }
        if (result is Either.Left<LfvpError>) {
            val error = result.value
            val element = Throwable().stackTrace.getOrNull(2)
            val message = if (element != null) {
                "${element.fileName}:${element.lineNumber} - $error"
            } else {
                "$error - ${System.currentTimeMillis()}"
            }
            Timber.e(Exception(message))
        }

        // Any failure becomes ShowErrorMessageAction, and the tracker and local state are left
        // unchanged.
        return when (result) {
            is Either.Left<LfvpError> -> Either.Left(ShowErrorMessageAction)
            is Either.Right<Unit> -> {
                // Here too the tracker receives the flag from before the toggle, with no item id
                // and no tracking data.
                tracker.onMyListToggled("trending_filtered", null, details.id, details.addedToMyList, null)
                repo.toggleMyListForDetailIdInLocal(details.id)
                Either.Right(Unit)
            }
        }
    }
}
