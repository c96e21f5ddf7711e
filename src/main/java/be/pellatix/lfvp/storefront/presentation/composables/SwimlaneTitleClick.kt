/*
 * Binds a swimlane to a title-click callback so the UI can call it with no arguments. Each call
 * passes on the swimlane's domain model. The nine listed kinds are the only ones accepted, and any
 * other kind throws ClassCastException when clicked rather than when the instance is built.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

import kotlin.Unit

// Each instance is only created for one of the swimlane types handled below.
class SwimlaneTitleClick(
    private val onSwimlaneTitleClicked: (DomainSwimlane) -> Unit,
    private val swimlane: Swimlane,
) : (() -> Unit) {
    override fun invoke() {
        // Every listed branch makes the same call. A swimlane kind left off this list reaches the
        // else branch and throws.
        when (swimlane) {
            is Swimlane.Default -> onSwimlaneTitleClicked(swimlane.domain)
            is Swimlane.ContinueWatching -> onSwimlaneTitleClicked(swimlane.domain)
            is Swimlane.ComingSoon -> onSwimlaneTitleClicked(swimlane.domain)
            is Swimlane.Top10 -> onSwimlaneTitleClicked(swimlane.domain)
            is Swimlane.Live -> onSwimlaneTitleClicked(swimlane.domain)
            is Swimlane.MyList -> onSwimlaneTitleClicked(swimlane.domain)
            is Swimlane.SmallBranded -> onSwimlaneTitleClicked(swimlane.domain)
            is Swimlane.LargeBranded -> onSwimlaneTitleClicked(swimlane.domain)
            is Swimlane.KidsProfileSwitcher -> onSwimlaneTitleClicked(swimlane.domain)
            else -> throw ClassCastException()
        }
    }
}
