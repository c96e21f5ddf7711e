package be.pellatix.lfvp.storefront

import kotlinx.coroutines.flow.update

/**
 * classId 0 emits a blurred screenshot of the fragment. Any other id stops the trailer.
 */
class StorefrontActions(
    private val fragment: StorefrontFragment,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                fragment.context.callbacks.blurredBitmapHolder.emitBlurredScreenshotOfFragment(fragment)
                return
            }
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
