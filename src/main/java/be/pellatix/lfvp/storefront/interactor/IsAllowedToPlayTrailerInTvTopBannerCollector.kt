/*
 * Combines an incoming permission flag with fixed focus and accessibility state, and passes the
 * result to another collector.
 */
package be.pellatix.lfvp.storefront.interactor

import kotlinx.coroutines.flow.FlowCollector

class IsAllowedToPlayTrailerInTvTopBannerCollector(
    private val downstream: FlowCollector<Any?>,
    private val isFocused: Boolean,
    private val accessibilityEnabled: Boolean
) : FlowCollector<Boolean> {
    /**
     * Emits true only when trailers are allowed, the banner is focused and accessibility is off;
     * for example, allowed and focused with accessibility on emits false.
     */
    override suspend fun emit(isAllowedToPlayTrailerInHome: Boolean) {
        downstream.emit(
            value = isAllowedToPlayTrailerInHome && isFocused && !accessibilityEnabled
        )
    }
}
