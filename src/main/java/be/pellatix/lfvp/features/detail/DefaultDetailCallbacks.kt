package be.pellatix.lfvp.features.detail

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

import be.pellatix.lfvp.common.BlurredBitmapHolder
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.navigation.domain.NavigationTarget

import garnolin.lfvp.analytics.AnalyticsEventTracker
import garnolin.lfvp.analytics.MarketingProps
import garnolin.lfvp.analytics.UserRating
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.LfvpError
import garnolin.lfvp.api.components.userdata.ShowRatingType
import garnolin.lfvp.api.components.userdata.UpdateUserRatingRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Routes user actions on the detail screen to analytics, the API, downloads and error handling;
 * the download helper may be absent.
 */
class DefaultDetailCallbacks(
    val analyticsEventTracker: AnalyticsEventTracker,
    val errorDataHandler: ErrorDataHandler,
    val navigator: Navigator,
    val detailDownloadHelper: DetailDownloadHelper?,
    val detailPlayInteractor: DetailPlayInteractor,
    val detailMyListInteractor: DetailMyListInteractor,
    val detailOverlayPresenter: DetailOverlayPresenter,
    val detailUpsellButtonHandler: DetailUpsellButtonHandler,
    val blurredBitmapHolder: BlurredBitmapHolder,
    val lfvpApi: LfvpApiImpl,
    val marketingNotificationFeedbackInteractor: MarketingNotificationFeedbackInteractor,
    val applicationScope: CoroutineScope,
) {
    fun onMarketingTopOfScreenShown(
        navigationTarget: NavigationTarget,
        name: String,
        externalBrand: String,
        trackingToken: String,
        clickUrl: String
    ) {
        analyticsEventTracker.logMarketingTopOfScreenImpressionEvent(
            marketingProps = MarketingProps(
                "detail",
                name,
                externalBrand,
                trackingToken,
                (navigationTarget as? NavigationTarget.Detail)?.id,
                clickUrl,
            )
        )
    }

    fun onMarketingTopOfScreenDismissed(
        navigationTarget: NavigationTarget,
        name: String,
        externalBrand: String,
        trackingToken: String,
        clickUrl: String
    ) {
        // Launched on applicationScope without waiting, so the dismiss event below is logged
        // immediately and does not depend on this call finishing.
        applicationScope.launch {
            marketingNotificationFeedbackInteractor.recordFeedbackSentForProgram(externalBrand)
        }
        analyticsEventTracker.logMarketingTopOfScreenDismissEvent(
            marketingProps = MarketingProps(
                "detail",
                name,
                externalBrand,
                trackingToken,
                (navigationTarget as? NavigationTarget.Detail)?.id,
                clickUrl,
            )
        )
    }

    suspend fun onUserRatingChanged(itemId: String, rating: Detail.UserRating.ShowRatingType) {
        // Analytics is logged before the API call, so the event is recorded even if
        // updateUserRating fails or throws.
        analyticsEventTracker.logDetailsRatingAddEvent(
            programId = itemId,
            rating = when (rating) {
                Detail.UserRating.ShowRatingType.LIKE -> UserRating.LIKE
                Detail.UserRating.ShowRatingType.DISLIKE -> UserRating.DISLIKE
                Detail.UserRating.ShowRatingType.SUPER_LIKE -> UserRating.SUPERLIKE
            }
        )
        lfvpApi.updateUserRating(
            id = itemId,
            request = UpdateUserRatingRequest(
                rating = when (rating) {
                    Detail.UserRating.ShowRatingType.LIKE -> ShowRatingType.LIKE
                    Detail.UserRating.ShowRatingType.DISLIKE -> ShowRatingType.DISLIKE
                    Detail.UserRating.ShowRatingType.SUPER_LIKE -> ShowRatingType.SUPER_LIKE
                }
            )
        )
    }

    suspend fun onRetryDownloadClicked(downloadId: String, activity: FragmentActivity?, navController: NavController, contentId: String?) {
        // Throws IllegalArgumentException when no download helper was supplied. Success does
        // nothing, and a Left result is replaced by a generic error.
        requireNotNull(detailDownloadHelper).retryDownload(downloadId).onLeft {
            errorDataHandler.handleLfvpError(
                activity,
                navController,
                LfvpError.Generic("Download failed to retry"),
                contentId
            )
        }
    }

    suspend fun onDeleteDownloadClicked(downloadId: String, activity: FragmentActivity?, navController: NavController, contentId: String?) {
        // Same rule as retry: a null helper throws, and failures are reported as a generic error.
        requireNotNull(detailDownloadHelper).deleteDownload(downloadId).onLeft {
            errorDataHandler.handleLfvpError(
                activity,
                navController,
                LfvpError.Generic("Download failed to delete"),
                contentId
            )
        }
    }
}
