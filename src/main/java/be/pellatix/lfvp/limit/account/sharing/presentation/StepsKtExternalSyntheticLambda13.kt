/*
 * Acts as a two-argument function that calls one of nine composables, chosen by the variant fixed
 * at construction. Each constructor stores its values in receiver, argument and secondArgument in
 * the slots its variant expects. invoke reads them back with casts, takes the composer from p1 and
 * ignores p2. The stored changed value gets its lowest bit set before updateChangedFlags adjusts
 * it.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.work.Data.Companion
import be.pellatix.lfvp.profile.presentation.composable.GenderSelectorViewState.GenderViewState
import be.pellatix.lfvp.profile.presentation.composable.GenderSelectionItem
import be.pellatix.lfvp.storefront.presentation.composables.StandaloneTopNavigation
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.BackgroundImage
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState.Standalone
import be.pellatix.lfvp.storefront.presentation.view.TopNavigationView
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabel
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabelsOverlayView
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabelsView
import be.pellatix.streamz.features.detail.StreamzDownloadButtonRenderer

/**
 * The private constructor takes the raw slots, and the public constructors below fix the variant
 * and the slot order. A cast in invoke fails with ClassCastException if a slot holds another type.
 */
class StepsKtExternalSyntheticLambda13 private constructor(
    @JvmField val variant: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val secondArgument: Any?,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Variant 8 has no branch of its own and is handled by the else branch of invoke, like any
     * number above 7.
     */
    constructor(renderer: StreamzDownloadButtonRenderer, text: String, action: Function0<*>, changed: Int) :
        this(8, renderer, text, action, changed)

    /**
     * Variant 2 keeps the two actions in their given order, so the first action reaches
     * StandaloneTopNavigation before the second.
     */
    constructor(standalone: Standalone, action: Function0<*>, secondAction: Function0<*>, changed: Int) :
        this(2, standalone, action, secondAction, changed)

    // The modifier is kept as the second argument, the callback as the first one.
    constructor(state: GenderViewState, modifier: Modifier, action: Function1<*, *>, changed: Int) :
        this(1, state, action, modifier, changed)

    /**
     * The caller picks the variant; the layout of receiver, argument and modifier suits variants 0
     * and 4 to 7.
     */
    constructor(receiver: Any?, argument: Any?, modifier: Modifier, changed: Int, variant: Int) :
        this(variant, receiver, argument, modifier, changed)

    // The alignment is kept as the receiver, the image url as the first argument.
    constructor(text: String, alignment: BiasAlignment, modifier: Modifier, changed: Int) :
        this(3, alignment, text, modifier, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch passes the composer from p1 and the adjusted flags last; the return value
        // of the called composable is dropped and Unit is returned.
        when (variant) {
            0 -> Email(receiver as ColumnScopeInstance, argument as String, secondArgument as Modifier, p1 as ComposerImpl, Updater.updateChangedFlags(changed or 1))
            // The slots are swapped back here, so the modifier (secondArgument) comes before the
            // callback (argument) as GenderSelectionItem expects.
            1 -> GenderSelectionItem(receiver as GenderViewState, secondArgument as Modifier, argument as (Any?) -> Unit, p1 as ComposerImpl, Updater.updateChangedFlags(changed or 1))
            2 -> StandaloneTopNavigation(receiver as Standalone, argument as () -> Unit, secondArgument as () -> Unit, p1 as ComposerImpl, Updater.updateChangedFlags(changed or 1))
            // The image url from argument comes first and the alignment kept in receiver second,
            // undoing the swap made by the constructor.
            3 -> BackgroundImage(argument as String, receiver as BiasAlignment, secondArgument as Modifier, p1 as ComposerImpl, Updater.updateChangedFlags(changed or 1))
            4 -> Companion.ViewAllTeaser(receiver as LazyItemScopeImpl, argument as () -> Unit, secondArgument as Modifier, p1 as ComposerImpl, Updater.updateChangedFlags(changed or 1))
            // Variants 5, 6 and 7 call Content on the stored view object itself rather than a
            // top-level function.
            5 -> (receiver as TopNavigationView).Content(argument as StorefrontContainerViewState, secondArgument as Modifier, p1 as ComposerImpl, Updater.updateChangedFlags(changed or 1))
            6 -> (receiver as ComingSoonLabelsOverlayView).Content(argument as ComingSoonLabel, secondArgument as Modifier, p1 as ComposerImpl, Updater.updateChangedFlags(changed or 1))
            7 -> (receiver as ComingSoonLabelsView).Content(argument as ComingSoonLabel, secondArgument as Modifier, p1 as ComposerImpl, Updater.updateChangedFlags(changed or 1))
            else -> (receiver as StreamzDownloadButtonRenderer).DownloadVerticalButton(argument as String, secondArgument as () -> Unit, p1 as ComposerImpl, Updater.updateChangedFlags(changed or 1))
        }
        return Unit
    }
}
