/*
 * Fans one top-banner visibility flag out to two callbacks. The banner-specific callback gets
 * every change except on TV. The generic swimlane callback gets only changes to visible, along
 * with the vertical index.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

import kotlin.Unit

class TopBannerVisibilityChange(
    private val formFactor: FormFactor,
    private val onTopBannerVisibilityChanged: (DomainSwimlane.TopBanner, Boolean) -> Unit,
    private val swimlane: Swimlane,
    private val onSwimlaneVisibilityChanged: (DomainSwimlane, Int) -> Unit,
    private val verticalIndexWithOffset: Int
) : ((Boolean) -> Unit) {
    override fun invoke(isVisible: Boolean) {
        // TV does not report top banner visibility separately
        if (formFactor != FormFactor.Tv) {
            // The cast throws if this instance was bound to anything other than a top banner.
            onTopBannerVisibilityChanged(
                (swimlane as Swimlane.Banner.TopBanner).domain,
                isVisible
            )
        }
        // Becoming hidden is never reported to the swimlane callback. On TV, a change to hidden
        // therefore calls nothing at all.
        if (isVisible) {
            onSwimlaneVisibilityChanged(
                (swimlane as Swimlane.Banner.TopBanner).domain,
                verticalIndexWithOffset
            )
        }
    }
}
