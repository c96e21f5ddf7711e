/*
 * Turns a details-screen error action into an error dialog or screen, using handlers and mappers
 * taken from the navigator in detailsContext. The work runs in a coroutine on the fragment's
 * lifecycleScope, so it is tied to the fragment's lifecycle. Remote and plain detail errors go to
 * handleLfvpError as an LfvpError. Cellular-download and download errors are first mapped to error
 * data, then passed to handleErrorData. Every handler and mapper call gets the same
 * UNIQUE_ERROR_TAG.
 */
package be.pellatix.lfvp.details.presentation

import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.unit.findNavController
import androidx.constraintlayout.core.Cache
import androidx.lifecycle.lifecycleScope
import be.pellatix.lfvp.designsystem.`LfvpStyleDictionaryKt$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.errorhandling.domain.ErrorData
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.details.`DownloadErrorToErrorViewDataMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.features.details.`DownloadErrorToErrorViewDataMapperKt$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.features.details.`DownloadErrorToErrorViewDataMapperKt$$ExternalSyntheticLambda2`
import kotlinx.coroutines.launch

/**
 * Passed unchanged to every handler and mapper call in this file, so all errors raised from this
 * screen carry one identifier.
 */
private const val UNIQUE_ERROR_TAG = "be.pellatix.lfvp.details.presentation.DetailsFragment_UNIQUE_ERROR_TAG"

/**
 * The fragment must still be attached when the coroutine runs, because requireActivity throws
 * otherwise.
 */
internal fun DetailsFragment.handleErrorAction(errorAction: DetailsAction.Error) {
    lifecycleScope.launch {
        val navigator = detailsContext.navigator
        val activity = requireActivity()
        val controller = findNavController()
        // Only ShowErrorAction is handled; any other DetailsAction.Error subtype would fail this
        // cast with a ClassCastException.
        val error = (errorAction as DetailsAction.Error.ShowErrorAction).error
        // navigator.block handles LfvpError values, while the two mapped-error branches below use
        // scope.root to handle error data.
        val errorHandler = navigator.block as Cache
        // Only Remote keeps its own lfvpError. The other listed detail errors are wrapped in
        // LfvpError.Generic built from their toString text, so they all reach the same handler.
        when (error) {
            is DetailError.Remote -> errorHandler.handleLfvpError(activity, controller, error.lfvpError, UNIQUE_ERROR_TAG)

            is DetailError.NoEpisodeFound,
            DetailError.NoEpisodeId,
            is DetailError.Generic,
            DetailError.MissingUrlParameters,
            DetailError.NoCachedItem,
            -> errorHandler.handleLfvpError(activity, controller, LfvpError.Generic(error.toString()), UNIQUE_ERROR_TAG)

            is DetailError.ConfirmCellularDownload -> {
                val errorMappers = navigator.scope as UiApplier
                val errorDataHandler = errorMappers.root as Cache
                // The cellular mapper receives the whole error and the tag, and its result is cast
                // to ErrorData.
                val cellularMapper = errorMappers.current as `LfvpStyleDictionaryKt$$ExternalSyntheticLambda1`
                errorDataHandler.handleErrorData(
                    activity,
                    controller,
                    cellularMapper.invoke(error, UNIQUE_ERROR_TAG) as ErrorData,
                )
            }

            is DetailError.DownloadError -> {
                val errorMappers = navigator.scope as UiApplier
                val errorDataHandler = errorMappers.root as Cache
                // Holds one mapper per download error kind
                val downloadMappers = errorMappers.stack as `DownloadErrorToErrorViewDataMapperKt$$ExternalSyntheticLambda2`
                // Each download error kind has its own mapper, stored in f$0 to f$3. The two limit
                // kinds also pass error.max: MaxAmountDownloadsVideo with max 3, for example,
                // calls f$3 with the downloadId, 3 and the tag.
                val data = when (error) {
                    is DetailError.DownloadError.Generic ->
                        (downloadMappers.`f$0` as `DownloadErrorToErrorViewDataMapperKt$$ExternalSyntheticLambda1`)
                            .invoke(error.downloadId, UNIQUE_ERROR_TAG) as ErrorViewData

                    is DetailError.DownloadError.InsufficientSpaceRemaining ->
                        (downloadMappers.`f$1` as `DownloadErrorToErrorViewDataMapperKt$$ExternalSyntheticLambda1`)
                            .invoke(error.downloadId, UNIQUE_ERROR_TAG) as ErrorViewData

                    is DetailError.DownloadError.MaxAmountDownloadsAccount ->
                        (downloadMappers.`f$2` as `DownloadErrorToErrorViewDataMapperKt$$ExternalSyntheticLambda0`)
                            .invoke(error.downloadId, error.max, UNIQUE_ERROR_TAG) as ErrorViewData

                    is DetailError.DownloadError.MaxAmountDownloadsVideo ->
                        (downloadMappers.`f$3` as `DownloadErrorToErrorViewDataMapperKt$$ExternalSyntheticLambda0`)
                            .invoke(error.downloadId, error.max, UNIQUE_ERROR_TAG) as ErrorViewData
                }
                // Runs only after the when above has produced data for one of the four download
                // kinds.
                errorDataHandler.handleErrorData(activity, controller, data)
            }
        }
    }
}
