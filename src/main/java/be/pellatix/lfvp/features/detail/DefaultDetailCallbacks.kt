/*
 * Handles the actions a content detail screen reports: marketing banner impressions and
 * dismissals, rating changes, and download retry or delete requests. Each handler works through
 * the injected collaborators and keeps no state of its own. Banner handlers send analytics, and
 * dismissal also records feedback in the background. Rating changes log analytics and then call
 * the API. Download handlers pass any failure to the error handler.
 */
package be.pellatix.lfvp.features.detail

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import arrow.core.Either

import be.pellatix.lfvp.common.BlurredBitmapHolder
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.errorhandling.navigation.ErrorDataHandler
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
 * The download helper is nullable, so only the download callbacks depend on it, and they fail fast
 * when it is absent.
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
    val downloadErrorUseCase: DownloadErrorUseCase?,
) {
    fun onMarketingTopOfScreenShown(
        navigationTarget: NavigationTarget?,
        campaignId: String,
        notificationId: String,
        notificationTitle: String,
        screenAssetId: String
    ) {
        // Only a NavigationTarget.Detail contributes its id; any other target, or null, passes
        // null in that slot.
        analyticsEventTracker.logMarketingTopOfScreenImpressionEvent(
            MarketingProps(
                "detail",
                campaignId,
                notificationId,
                notificationTitle,
                (navigationTarget as? NavigationTarget.Detail)?.id,
                screenAssetId,
            )
        )
    }

    fun onMarketingTopOfScreenDismissed(
        navigationTarget: NavigationTarget?,
        campaignId: String,
        notificationId: String,
        notificationTitle: String,
        screenAssetId: String
    ) {
        // Runs in applicationScope, so the feedback write is not cancelled with the caller and
        // does not delay the analytics call below, which runs without waiting for it.
        applicationScope.launch {
            marketingNotificationFeedbackInteractor.recordFeedbackSentForProgram(screenAssetId)
        }
        analyticsEventTracker.logMarketingTopOfScreenDismissEvent(
            MarketingProps(
                "detail",
                campaignId,
                notificationId,
                notificationTitle,
                (navigationTarget as? NavigationTarget.Detail)?.id,
                screenAssetId,
            )
        )
    }

    /**
     * Analytics is logged before the API call, so the event is recorded even when the update
     * returns Left; the API's Either is handed back unchanged. For example, SUPER_LIKE becomes
     * UserRating.SUPERLIKE for analytics and ShowRatingType.SUPER_LIKE for the request.
     */
    suspend fun onUserRatingChanged(itemId: String, rating: Detail.UserRating.ShowRatingType): Either<LfvpError, Unit> {
        analyticsEventTracker.logDetailsRatingAddEvent(
            itemId,
            when (rating) {
                Detail.UserRating.ShowRatingType.LIKE -> UserRating.LIKE
                Detail.UserRating.ShowRatingType.DISLIKE -> UserRating.DISLIKE
                Detail.UserRating.ShowRatingType.SUPER_LIKE -> UserRating.SUPERLIKE
            }
        )
        return lfvpApi.updateUserRating(
            contentId = itemId,
            updateUserRatingRequest = UpdateUserRatingRequest(
                rating = when (rating) {
                    Detail.UserRating.ShowRatingType.LIKE -> ShowRatingType.LIKE
                    Detail.UserRating.ShowRatingType.DISLIKE -> ShowRatingType.DISLIKE
                    Detail.UserRating.ShowRatingType.SUPER_LIKE -> ShowRatingType.SUPER_LIKE
                }
            )
        )
    }

    suspend fun onRetryDownloadClicked(downloadId: String, activity: FragmentActivity, navController: NavController, contentId: String?) {
        // requireNotNull throws IllegalArgumentException when no helper was injected. On Left, the
        // helper's own error is replaced by a generic one before it goes to the error handler; on
        // Right, nothing happens.
        requireNotNull(detailDownloadHelper).retryDownload(downloadId).onLeft {
            errorDataHandler.handleLfvpError(
                activity,
                navController,
                LfvpError.Generic("Download failed to retry"),
                contentId
            )
        }
    }

    suspend fun onDeleteDownloadClicked(downloadId: String, activity: FragmentActivity, navController: NavController, contentId: String?) {
        // Same flow as retry: a missing helper throws, and a failed delete is reported as a
        // generic error together with the optional contentId.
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
