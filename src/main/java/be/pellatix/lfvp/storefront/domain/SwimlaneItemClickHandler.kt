/*
 * Turns a tapped banner target into the action the screen should perform. The sealed Action type
 * lists every outcome callers handle, but invoke only ever returns GoToLive or GoToDetailPage.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.navigation.domain.NavigationTarget

internal class SwimlaneItemClickHandler {

    /**
     * A banner teaser's target: a live channel opens its live page, anything else its detail page.
     */
    operator fun invoke(target: Target): Action = when (target) {
        is Target.Live -> Action.GoToLive(target.seoKey)
        is Target.Detail -> Action.GoToDetailPage(target.id, target.seasonIndex)
    }

    /**
     * Sealed, so an exhaustive when over Action must cover all six subclasses or add an else
     * branch.
     */
    internal sealed class Action {
        internal data class ShowError(val errorMsg: Int) : Action()
        /**
         * seasonIndex is copied straight from Target.Detail and stays null when no season was
         * given.
         */
        internal data class GoToDetailPage(
            val detailId: String, val seasonIndex: Int?
        ) : Action()

        internal data class GoToNavigationTarget(val target: NavigationTarget) : Action()
        internal data class GoToPlayable(val playableAsset: PlayableAsset) : Action()
        internal data class GoToOverlay(val overlay: Overlay) : Action()
        internal data class GoToLive(val seoKey: String) : Action()
    }
}
