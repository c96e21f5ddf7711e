/*
 * Draws a live storefront teaser and also a date-picker confirm button, and `$id` picks which body
 * `invoke` runs. The id-0 body wraps a new instance of this class with id 1, built from the same
 * captured values, in a contrasting-colour provider. That id-1 instance then lays the teaser out
 * as a column node holding a tile, a gap and the broadcast text. In each body, a value cached with
 * `rememberedValue` sits inside a replace group, and that group must be closed with `end(false)`
 * before the next layout call. The body is skipped when the changed flags and the composer allow
 * it.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.DatePickerStateImpl
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import be.pellatix.lfvp.designsystem.AvatarLambda3
import be.pellatix.lfvp.designsystem.ClickableDebouncedLambda3
import be.pellatix.lfvp.designsystem.Gap_uFdPcIQ_2
import be.pellatix.lfvp.designsystem.ProvideContrastingColor_Iv8Zu3U
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.profile.presentation.composable.TvProfileDatePickerLambda0
import be.pellatix.lfvp.profile.presentation.composable.TvProfileDatePickerSingletons
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

// Id 0 provides the contrasting colour, id 1 lays out the live teaser column and any
// other id draws the date picker confirm button, with the fields holding that button's state.
internal class LiveTeaserLambda1(
    private val modifier: Any?,
    private val contentDescriptionText: Any?,
    private val interactionSource: Any?,
    private val onTeaserClicked: Any?,
    private val onTeaserFocused: Any?,
    private val teaser: Any?,
    private val scope: Any?,
    private val `$id`: Int,
) : (ComposerImpl, Int) -> Unit {
    /**
     * Every branch has the same guard: the body runs unless the low two bits of `changed` equal 2
     * and the composer is skipping. For example, `changed` 2 with skipping true goes to
     * `skipToGroupEnd`, while `changed` 0 or 3 always runs the body.
     */
    public override operator fun invoke(composer: ComposerImpl, changed: Int) {
        when (this.`$id`) {
            0 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Trace start and trace end are both gated on `isTraceInProgress`, so they
                    // must stay paired around the body.
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                                "be.pellatix.lfvp.storefront.presentation.composables.teasers.LiveTeaser.<anonymous> (LiveTeaser.kt:60)")
                    }
                    // The colour comes from the `baseColorUiDark1` token of the style dictionary,
                    // resolved through `getColor`.
                    val color = getColor(getLfvpStyleDictionary(composer).baseColorUiDark1)
                    // The inner lambda is remembered under a fixed key, so recompositions reuse
                    // the id-1 instance that carries the same seven captured values.
                    ProvideContrastingColor_Iv8Zu3U(color,
                            ThreadMap_jvmKt.rememberComposableLambda(-1621205789,
                                    LiveTeaserLambda1(modifier, contentDescriptionText, interactionSource,
                                            onTeaserClicked, onTeaserFocused, teaser, scope, 1), composer),
                            composer, 48)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                                "be.pellatix.lfvp.storefront.presentation.composables.teasers.LiveTeaser.<anonymous>.<anonymous> (LiveTeaser.kt:61)")
                    }
                    // The column's width is limited to the minimum intrinsic width of its content
                    // before semantics are attached.
                    val widthModifier = IntrinsicKt.width(modifier as Modifier, IntrinsicSize.Min)
                    composer.startReplaceGroup(-1467975845)
                    val text = contentDescriptionText as AnnotatedString
                    val textChanged = composer.changed(text)
                    var semantics = composer.rememberedValue()
                    // The semantics block is rebuilt only when the `AnnotatedString` changes or
                    // nothing is stored yet, so an unchanged description keeps the cached block.
                    if (textChanged || semantics === Composer.Empty) {
                        semantics = AvatarLambda3(text, 28)
                        composer.updateRememberedValue(semantics)
                    }
                    // This closes the replace group opened above; leaving it open would misalign
                    // the slots that come after it.
                    composer.end(false)
                    // `clearAndSetSemantics` replaces the children's semantics with the remembered
                    // block, so accessibility services see the whole column as one node.
                    val semanticsModifier = SemanticsModifierKt.clearAndSetSemantics(widthModifier,
                            semantics as (SemanticsPropertyReceiver) -> Unit)

                    // Column node holding the tile, a gap and the broadcast information.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = Actual_jvmKt.materializeModifier(composer, semanticsModifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    // The node is created when inserting and reused otherwise. The matching
                    // `end(true)` after the broadcast information closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and composition locals are written to the node before its
                    // modifier is set.
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only on insertion or when the stored value
                    // differs, which avoids rewriting an unchanged hash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash,
                                setCompositeKeyHash)
                    }
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)

                    val columnScope = ColumnScopeInstance
                    val companion = Modifier.Companion
                    // The indication is read from `LocalIndication`, so press feedback follows the
                    // surrounding theme.
                    val indication = composer.consume(IndicationKt.LocalIndication) as Indication
                    val source = interactionSource as MutableInteractionSourceImpl
                    // The clickable is enabled and shares the interaction source with the `Tile`.
                    // `zIndex` 1 draws the tile above siblings left at the default of 0.
                    val tileModifier = Actual_jvmKt.zIndex(ImageKt.clickable_O2vRcR0(companion, source, indication,
                            true, null, null, onTeaserClicked as () -> Unit), 1.0f)
                    // The teaser must be a `TeaserViewState.Live`; any other state makes this cast
                    // throw.
                    val live = teaser as TeaserViewState.Live
                    // The tile content gets the live teaser, the lazy item scope and the same
                    // interaction source, so it observes the interactions the clickable produces.
                    val tileContent = ThreadMap_jvmKt.rememberComposableLambda(1661923254,
                            ClickableDebouncedLambda3(live, scope as LazyItemScopeImpl, source, 14), composer)
                    Tile(tileModifier, null, source, null, onTeaserFocused as () -> Unit, tileContent, composer,
                            196992, 10)
                    Gap_uFdPcIQ_2(columnScope, 4, null, composer, 54)
                    // The live title and the current broadcast time are shown below the tile.
                    BroadcastInformation(384, composer, companion, live.title, live.currentBroadcastTime)
                    composer.end(true)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                                "be.pellatix.lfvp.profile.presentation.composable.TvProfileDatePicker.<anonymous>.<anonymous> (TvProfileDatePicker.kt:268)")
                    }
                    // In this branch the `modifier` field holds the date picker state, not a
                    // modifier.
                    val datePickerState = modifier as DatePickerStateImpl
                    // The confirm button is enabled only after a date is selected; while
                    // `selectedDateMillis` is null it stays disabled.
                    val hasSelection = datePickerState.selectedDateMillis != null
                    composer.startReplaceGroup(-121556321)
                    // The confirm callback is rebuilt only when the picker state or the function
                    // in `contentDescriptionText` changes. The five `MutableState` fields are not
                    // compared, so swapping one of them alone keeps the old callback.
                    val inputsChanged = composer.changed(datePickerState) or composer.changed(contentDescriptionText)
                    var onConfirm = composer.rememberedValue()
                    if (inputsChanged || onConfirm === Composer.Empty) {
                        onConfirm = TvProfileDatePickerLambda0(contentDescriptionText as Function1<*, *>,
                                datePickerState, interactionSource as MutableState<*>,
                                onTeaserClicked as MutableState<*>, onTeaserFocused as MutableState<*>,
                                teaser as MutableState<*>, scope as MutableState<*>)
                        composer.updateRememberedValue(onConfirm)
                    }
                    composer.end(false)
                    // The remembered callback and the selection flag go to a Material 3
                    // `TextButton`, and its label comes from a shared singleton lambda.
                    ButtonKt.TextButton(onConfirm as () -> Unit, null, hasSelection, null, null, null,
                            TvProfileDatePickerSingletons.lambda_1, composer, 805306368, 506)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
