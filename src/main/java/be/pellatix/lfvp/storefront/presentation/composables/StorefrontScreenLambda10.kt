/*
 * Wraps one action that launches a coroutine in the trailer view model's viewModelScope, built
 * from the video player controller and that model; invoking it returns Unit immediately without
 * waiting for the work.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.lifecycle.ViewModelKt
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import coil3.network.`NetworkFetcher$fetch$2`
import kotlinx.coroutines.JobKt

class StorefrontScreenLambda10(
    model: StorefrontTrailerViewModel,
    controller: StorefrontVideoPlayerController,
    variant: Int,
) : Function0<Any?> {
    val variant: Int = variant
    val model: StorefrontTrailerViewModel = model
    val controller: StorefrontVideoPlayerController = controller

    /**
     * Both variants launch the same coroutine and discard the returned job; viewModelScope cancels
     * that job when the view model is cleared.
     */
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                JobKt.`launch$default`(
                    ViewModelKt.getViewModelScope(model), null, null,
                    `NetworkFetcher$fetch$2`(controller, model, null, 15), 3
                )
            }
            else -> {
                JobKt.`launch$default`(
                    ViewModelKt.getViewModelScope(model), null, null,
                    `NetworkFetcher$fetch$2`(controller, model, null, 15), 3
                )
            }
        }
        return Unit
    }
}
