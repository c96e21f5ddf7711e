/*
 * Packs the arguments of one of seven deferred composable calls into shared slots, then runs the
 * call picked by variant when invoked with a composer. The constructors fix the slot layout.
 * second is a Modifier for branches 0, 5 and the default, an item for branch 1, and a key for
 * branches 2 and 4. intValue carries changed flags everywhere except branch 1, where it is the
 * item index. invoke ignores its changedFlags argument and reads only the captured slots.
 */
package be.pellatix.lfvp.designsystem.teaser

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.common.presentation.tv.IconAndLabelMenuItemView
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneKt
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

class TeaserImageLambda1 : Function2<ComposerImpl, Int, Unit> {
    // Selects which of the merged call sites this instance performs.
    val variant: Int
    /**
     * Branches 2 to 5 cast first to a non-null type, so a null stored there fails when invoke
     * runs.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val intValue: Int

    /**
     * Branch 1 layout: the index takes intValue and the key takes third, so no changed flags are
     * captured.
     */
    constructor(provider: LazyLayoutItemProvider?, item: Any?, index: Int, key: Any?, changed: Int) {
        variant = 1
        first = provider
        second = item
        intValue = index
        third = key
    }

    override fun invoke(composer: ComposerImpl, changedFlags: Int) {
        when (variant) {
            0 -> {
                val state = first as TeaserImageViewState?
                val modifier = second as Modifier?
                val interactionSource = third as MutableInteractionSourceImpl?
                LiveTeaserKt.TeaserImage(state, modifier, interactionSource, composer, Updater.updateChangedFlags(intValue or 1))
            }
            1 -> {
                val provider = first as LazyLayoutItemProvider?
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // intValue holds the index in this branch, so a constant 1 is passed through
                // updateChangedFlags instead.
                LazyLayoutKt.SkippableItem_JVlU9Rs(provider, second, intValue, third, composer, updateChangedFlags)
            }
            2 -> {
                val holder = first as LazySaveableStateHolder
                val content = third as ComposableLambdaImpl?
                val updateChangedFlags = Updater.updateChangedFlags(intValue or 1)
                holder.SaveableStateProvider(second, content, composer, updateChangedFlags)
            }
            3 -> {
                val lambda = first as ComposableLambdaImpl
                // Unlike the other branches, 1 is ORed in after updateChangedFlags rather than
                // before it.
                val flags = Updater.updateChangedFlags(intValue) or 1
                lambda.invoke(second, third, composer, flags)
            }
            4 -> {
                val holder = first as SaveableStateHolderImpl
                val content = third as ComposableLambdaImpl?
                val updateChangedFlags = Updater.updateChangedFlags(intValue or 1)
                holder.SaveableStateProvider(second, content, composer, updateChangedFlags)
            }
            5 -> {
                val view = first as IconAndLabelMenuItemView
                val label = third as TvMenuView.MenuItem.IconAndLabel?
                val modifier = second as Modifier?
                view.Content(label, modifier, composer, Updater.updateChangedFlags(intValue or 1))
            }
            else -> {
                // Variant 6 and any value not matched above land here.
                val title = first as Swimlane.Title?
                val onClick = third as Function0<*>?
                val modifier = second as Modifier?
                TeaserLaneKt.SwimlaneTitle(title, onClick, modifier, composer, Updater.updateChangedFlags(intValue or 1))
            }
        }
    }

    /**
     * Stores the slots as given, with no check that their types match the chosen variant.
     */
    constructor(intValue: Int, variant: Int, first: Any?, second: Any?, third: Any?) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.intValue = intValue
    }

    /**
     * Puts the Modifier into second, the slot that branches 0, 5 and the default read as a
     * Modifier; third comes before it in the parameter order.
     */
    constructor(first: Any?, third: Any?, modifier: Modifier?, intValue: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.third = third
        this.second = modifier
        this.intValue = intValue
    }
}
