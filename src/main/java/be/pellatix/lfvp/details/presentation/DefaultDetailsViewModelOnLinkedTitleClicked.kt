/*
 * Handles a click on the linked title by first logging a product_click analytics event that
 * describes the current details screen. It then emits navigation to the linked title's details, or
 * an error action when there is no detail id.
 */
package be.pellatix.lfvp.details.presentation

import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.details.domain.DetailError

private suspend fun DefaultDetailsViewModel.onLinkedTitleClicked(id: String) = either<DetailError, Unit> {
    val details = ensureNotNull(cachedDetails) { DetailError.NoCachedItem }

    // Track the linked title click as a product click event
    val analytics = callbacks.detailsTracker.analytics
    val parameters = analytics.defaultParameters()
    parameters["screen_name"] = "detail"
    parameters["screen_asset_id"] = details.id
    parameters["coming_soon"] = details.comingSoon != null
    // asset_id is added only when the linked title has a detail id, and the event is logged either
    // way.
    details.linkedTitle?.detailId?.let { parameters["asset_id"] = it }
    parameters["list_name"] = "cpbd"
    parameters["list_id"] = "cpbd"
    parameters["list_position"] = 1L
    parameters["list_orientation"] = "portrait"
    analytics.logEvent("product_click", parameters)

    // A missing linked detail id yields a ShowErrorAction that is emitted directly rather than
    // raised, so handleFailure is not involved.
    val action = details.linkedTitle?.detailId
        ?.let(DetailsAction.Navigation::OpenDetailsAction)
        ?: DetailsAction.Error.ShowErrorAction(
            DetailError.Generic("Can't open this program details")
        )
    _actions.emit(action)
}.fold(
    ifLeft = ::handleFailure,
    ifRight = {},
)
