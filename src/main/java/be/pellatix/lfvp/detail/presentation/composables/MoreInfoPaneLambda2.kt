/*
 * Captures every argument of a composable call so the call can be replayed later with a new
 * composer. Each constructor fixes classId and stores its values in arg0..arg5 in its own order,
 * plus the modifier and the caller's change flags. invoke casts the values back and calls
 * TvMoreInfoPane for classId 0, or StorefrontContainerTopNavigation for any other id. In both
 * cases the composer comes from p1.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import arrow.core.PredefKt

import be.pellatix.lfvp.designsystem.FocusKeyHolder
import be.pellatix.lfvp.designsystem.LazyListStatesHolder
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.storefront.presentation.composables.MyListGridKt
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState

// classId selects which of the captured lambda bodies runs.
class MoreInfoPaneLambda2 : (Any?, Any?) -> Unit {
    /**
     * Set to 0 by the more-info pane constructor and to 1 by the top-navigation one. invoke treats
     * any nonzero value as the top-navigation case.
     */
    @JvmField val classId: Int
    /**
     * arg0 to arg5 hold different types depending on classId, so they can only be read correctly
     * together with it.
     */
    @JvmField val arg0: Any?
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Any?
    @JvmField val arg4: Any?
    @JvmField val arg5: Any?
    @JvmField val modifier: Modifier
    /**
     * Change flags from the original call. Replay adds the force bit to them before passing them
     * on.
     */
    @JvmField val flags: Int

    constructor(
        animatedContentScope: AnimatedContentScopeImpl,
        sharedTransitionScope: SharedTransitionScopeImpl,
        info: DetailViewState.Content.Pane.MoreInfo,
        onCloseClick: PredefKt,
        focusKeyHolder: FocusKeyHolder,
        lazyListsHolder: LazyListStatesHolder,
        modifier: Modifier,
        flags: Int
    ) {
        classId = 0
        arg0 = animatedContentScope
        arg1 = sharedTransitionScope
        arg2 = info
        arg3 = onCloseClick
        arg4 = focusKeyHolder
        arg5 = lazyListsHolder
        this.modifier = modifier
        this.flags = flags
    }

    /**
     * The modifier is the second parameter here but goes into its own field, so arg1..arg5 hold
     * the five callbacks in order.
     */
    constructor(
        mobileNavViewState: StorefrontContainerViewState,
        modifier: Modifier,
        onSearchClicked: Function0<*>,
        onAccountClick: Function1<*, *>,
        onOpenSidebar: Function0<*>,
        onAnimationsPaused: Function0<*>,
        onAnimationsRestarted: Function0<*>,
        flags: Int
    ) {
        classId = 1
        arg0 = mobileNavViewState
        this.modifier = modifier
        arg1 = onSearchClicked
        arg2 = onAccountClick
        arg3 = onOpenSidebar
        arg4 = onAnimationsPaused
        arg5 = onAnimationsRestarted
        this.flags = flags
    }

    /**
     * p2 is not read; the flags come from the stored field rather than from this call.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                val animatedContentScope = arg0 as AnimatedContentScopeImpl
                val sharedTransitionScope = arg1 as SharedTransitionScopeImpl
                val info = arg2 as DetailViewState.Content.Pane.MoreInfo
                val onCloseClick = arg3 as PredefKt
                val focusKeyHolder = arg4 as FocusKeyHolder
                val lazyListsHolder = arg5 as LazyListStatesHolder
                val composer = p1 as ComposerImpl
                // Setting bit 0 forces the pane to recompose instead of skipping.
                // updateChangedFlags then adapts the stored bits before they reach the callee.
                val updateChangedFlags = Updater.updateChangedFlags(flags or 0b1)
                TitleKt.TvMoreInfoPane(
                    animatedContentScope,
                    sharedTransitionScope,
                    info,
                    onCloseClick,
                    focusKeyHolder,
                    lazyListsHolder,
                    modifier,
                    composer,
                    updateChangedFlags
                )
            }
            else -> {
                val mobileNavViewState = arg0 as StorefrontContainerViewState
                val onSearchClicked = arg1 as Function0<*>
                val onAccountClick = arg2 as Function1<*, *>
                val onOpenSidebar = arg3 as Function0<*>
                val onAnimationsPaused = arg4 as Function0<*>
                val onAnimationsRestarted = arg5 as Function0<*>
                val composer = p1 as ComposerImpl
                // This is the same forced replay as the other branch, with the stored modifier
                // placed second to match the callee's parameter order.
                val updateChangedFlags = Updater.updateChangedFlags(flags or 0b1)
                MyListGridKt.StorefrontContainerTopNavigation(
                    mobileNavViewState,
                    modifier,
                    onSearchClicked,
                    onAccountClick,
                    onOpenSidebar,
                    onAnimationsPaused,
                    onAnimationsRestarted,
                    composer,
                    updateChangedFlags
                )
            }
        }
    }
}
