/*
 * Turns one presentation swimlane and an untyped focused teaser into a call to
 * onHeroTeaserFocused, passing the swimlane's domain object and the teaser cast to that domain's
 * teaser type. The swimlane is fixed at construction, so one handler serves exactly one swimlane.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

private class HeroTeaserFocusedHandler(
    private val onHeroTeaserFocused: (
        DomainSwimlane,
        Any
    ) -> Unit,
    private val swimlane: Swimlane
) : (Any) -> Unit {
    override fun invoke(teaser: Any) {
        // Precondition: teaser must be the domain teaser type of the matching branch, because each
        // as cast throws ClassCastException otherwise. Any swimlane not matched above is treated
        // as ContinueWatching.
        when (swimlane) {
            is Swimlane.ComingSoon ->
                onHeroTeaserFocused(swimlane.domain, teaser as DomainSwimlane.ComingSoon.Teaser)

            is Swimlane.Default ->
                onHeroTeaserFocused(swimlane.domain, teaser as DomainSwimlane.Default.Teaser)

            is Swimlane.Live ->
                onHeroTeaserFocused(swimlane.domain, teaser as DomainSwimlane.Live.Teaser)

            is Swimlane.MyList ->
                onHeroTeaserFocused(swimlane.domain, teaser as DomainSwimlane.MyList.Teaser)

            // A small branded swimlane wraps a default domain swimlane
            is Swimlane.SmallBranded ->
                onHeroTeaserFocused(swimlane.domain, teaser as DomainSwimlane.Default.Teaser)

            is Swimlane.Top10 ->
                onHeroTeaserFocused(swimlane.domain, teaser as DomainSwimlane.Top10.Teaser)

            else ->
                onHeroTeaserFocused(
                    (swimlane as Swimlane.ContinueWatching).domain,
                    teaser as DomainSwimlane.ContinueWatching.Teaser
                )
        }
    }
}
