/*
 * Forwards a teaser click to one callback together with the bound swimlane's domain model and its
 * vertical index. The teaser arrives untyped and is cast to the teaser type that belongs to the
 * swimlane kind. A teaser of the wrong type therefore fails inside the cast. Unlisted swimlane
 * kinds throw ClassCastException from the else branch.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

import kotlin.Unit

// The teaser type depends on the swimlane this instance was created for.
class TeaserClick(
    private val onComingSoonTeaserClicked: (DomainSwimlane, Any, Int, Int) -> Unit,
    private val swimlane: Swimlane,
    private val verticalIndexWithOffset: Int,
) : ((Int, Any) -> Unit) {
    /**
     * The callback takes the indexes in the opposite order from this method. For a Top10 lane at
     * vertical index 3 clicked at horizontal index 2, invoke(2, teaser) results in
     * callback(domain, teaser, 3, 2).
     */
    override fun invoke(horizontalIndex: Int, teaser: Any) {
        // Every branch calls the same callback, whatever its name says. Default, LargeBranded and
        // SmallBranded lanes all expect DomainSwimlane.Default.Teaser, and each other kind expects
        // its own teaser type.
        when (swimlane) {
            is Swimlane.ComingSoon -> onComingSoonTeaserClicked(
                swimlane.domain,
                teaser as DomainSwimlane.ComingSoon.Teaser,
                verticalIndexWithOffset,
                horizontalIndex
            )

            is Swimlane.Default -> onComingSoonTeaserClicked(
                swimlane.domain,
                teaser as DomainSwimlane.Default.Teaser,
                verticalIndexWithOffset,
                horizontalIndex
            )

            is Swimlane.LargeBranded -> onComingSoonTeaserClicked(
                swimlane.domain,
                teaser as DomainSwimlane.Default.Teaser,
                verticalIndexWithOffset,
                horizontalIndex
            )

            is Swimlane.Live -> onComingSoonTeaserClicked(
                swimlane.domain,
                teaser as DomainSwimlane.Live.Teaser,
                verticalIndexWithOffset,
                horizontalIndex
            )

            is Swimlane.MyList -> onComingSoonTeaserClicked(
                swimlane.domain,
                teaser as DomainSwimlane.MyList.Teaser,
                verticalIndexWithOffset,
                horizontalIndex
            )

            is Swimlane.SmallBranded -> onComingSoonTeaserClicked(
                swimlane.domain,
                teaser as DomainSwimlane.Default.Teaser,
                verticalIndexWithOffset,
                horizontalIndex
            )

            is Swimlane.Top10 -> onComingSoonTeaserClicked(
                swimlane.domain,
                teaser as DomainSwimlane.Top10.Teaser,
                verticalIndexWithOffset,
                horizontalIndex
            )

            is Swimlane.ContinueWatching -> onComingSoonTeaserClicked(
                swimlane.domain,
                teaser as DomainSwimlane.ContinueWatching.Teaser,
                verticalIndexWithOffset,
                horizontalIndex
            )

            else -> throw ClassCastException()
        }
    }
}
