package be.pellatix.lfvp.storefront

import kotlinx.coroutines.flow.update

/**
 * Any id other than 0 stops the trailer.
 */
class StorefrontActions(
    private val fragment: StorefrontFragment,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            // classId 0 (the blurred screenshot) stands in StorefrontContainerFragment's drop-down action.
            else -> {
                val viewmodel = fragment.viewmodel
                // Clear the trailer from the view state before stopping it
                viewmodel.viewState.update { state -> state.copy(trailer = null) }
                fragment.trailerViewModel.stopTrailer()
                return
            }
        }
    }
}
