/*
 * Holds two composable content bodies behind one three-argument function, chosen by classId. Case
 * 0 draws the code-entry column: a title, a description, a gap, and an animated block while the
 * code is valid. Otherwise it draws a sized input field, a cancel button except on TV, and a
 * one-time focus request. Case 1 draws a chapters info item inside a movable group keyed by the
 * item key. Each public constructor fixes classId and packs its arguments into the shared slots by
 * position, and invoke casts them back; the two cases give those slots different meanings.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpKt
import androidx.core.os.BundleKt
import androidx.navigation.internal.`NavControllerImpl$$ExternalSyntheticLambda0`
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.BadgeKt
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.FormFactorAwareKt
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.`ChaptersSwimlaneKt$$ExternalSyntheticLambda5`
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneKt
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.streamz.features.limit.account.sharing.StreamzAccountSharingResourceProvider
import kotlin.LazyKt__LazyJVMKt
import kotlinx.coroutines.CoroutineScope

// classId selects which of the merged composable bodies runs: 0 is the code entry column, 1 the chapters info item.
class StepsKtLambda20 private constructor(
    val classId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val action: () -> Any?,
    val fifth: Any?,
    val sixth: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * In the code-entry layout, onCancel lands in action, focusRequester in fifth and inputState
     * in sixth, and case 0 reads them back from there.
     */
    constructor(
        screen: ValidateAccountViewState.EnterCodeScreen,
        scope: CoroutineScope,
        onCodeEntered: Function2<*, *, *>,
        onCancel: () -> Any?,
        focusRequester: FocusRequester,
        inputState: MutableState<*>
    ) : this(0, screen, scope, onCodeEntered, onCancel, focusRequester, inputState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Composer.Empty is the sentinel rememberedValue returns for a slot that was never filled,
        // so each identity check against it below marks the first composition of that slot.
        val unit = Unit
        val empty = Composer.Companion.Empty
        when (classId) {
            0 -> {
                val screen = first as ValidateAccountViewState.EnterCodeScreen
                val scope = second as CoroutineScope
                val onCodeEntered = third as Function2<*, *, *>
                val focusRequester = fifth as FocusRequester
                val inputState = sixth as MutableState<*>
                val columnScope = receiver as ColumnScopeInstance
                val composer = composerArg as ComposerImpl
                var dirty = changedArg as Int
                // If bits 1 to 2 (mask 6) are zero, the caller gave no change information for the
                // column scope, so the composer compares it itself: 4 means changed, 2 means
                // unchanged.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(columnScope)) 4 else 2
                }
                // The body runs unless the masked bits equal 18, meaning the bits 2 and 16 are set
                // and force bit 1 is clear. For example, dirty 18 skips to the group end, while 19
                // or 20 runs the body.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.limit.account.sharing.presentation.CodeEntry.<anonymous> (steps.kt:140)")
                    }
                    val enterCode: ValidateAccount.EnterCodeScreen = screen.enterCode
                    StepsKt.Title(0, composer, enterCode.title)
                    val description: List<*> = enterCode.description
                    // Only the scope's change bits are kept and handed to the children that
                    // receive columnScope.
                    val scopeChanged = dirty and 0xe
                    StepsKt.Description(columnScope, description, composer, scopeChanged)
                    // Remembered values are read positionally, so these two rememberedValue calls
                    // must stay in the same order on every composition or they would swap slots.
                    // The two lambdas differ only by their selector argument.
                    var defaultGapValue = composer.rememberedValue()
                    if (defaultGapValue === empty) {
                        defaultGapValue = `StepsKt$$ExternalSyntheticLambda2`(20)
                        composer.updateRememberedValue(defaultGapValue)
                    }
                    val defaultGap = defaultGapValue as () -> Any?
                    var alternativeGapValue = composer.rememberedValue()
                    if (alternativeGapValue === empty) {
                        alternativeGapValue = `StepsKt$$ExternalSyntheticLambda2`(21)
                        composer.updateRememberedValue(alternativeGapValue)
                    }
                    // The gap height comes from resolving the two remembered providers. The result
                    // is cast to Dp and its raw float is passed on.
                    GapKt.Gap_uFdPcIQ_2(
                        columnScope,
                        (GapKt.resolve(defaultGap, null, null, alternativeGapValue as () -> Any?, composer, 6) as Dp).value,
                        null,
                        composer,
                        scopeChanged
                    )
                    // Shown while codeIsValid is true; the input branch below is composed only
                    // while it is false.
                    BundleKt.AnimatedVisibility(
                        columnScope,
                        screen.codeIsValid,
                        null,
                        null,
                        null,
                        null,
                        StepsKt.`lambda$925345010`,
                        composer,
                        scopeChanged or 0x180000,
                        30
                    )
                    if (!screen.codeIsValid) {
                        // Each branch opens a replace group with its own key, and the empty else
                        // branch still opens and ends one, so group nesting stays balanced and the
                        // slot table keeps the branches apart.
                        composer.startReplaceGroup(1962791848)
                        // A null input state is shown as an empty string.
                        var value = inputState.value as String?
                        if (value == null) {
                            value = ""
                        }
                        val width = 76f
                        val height = 48f
                        // The field is fixed at 76 by 48 dp.
                        val modifier = SizeKt.size_VpY3zN4(Modifier.Companion, width, height)
                        val keyboardOptions = KeyboardOptions(0, 123)
                        val codeLength = enterCode.codeLength
                        // The handler is rebuilt whenever screen, scope or onCodeEntered changes,
                        // so it never keeps a stale screen. The non-short-circuit or makes every
                        // changed call run, and each call records its value in the composer.
                        val inputsChanged = composer.changedInstance(screen) or composer.changedInstance(scope) or
                            composer.changed(onCodeEntered)
                        var onValueChangeValue = composer.rememberedValue()
                        if (inputsChanged || onValueChangeValue === empty) {
                            onValueChangeValue = `NavControllerImpl$$ExternalSyntheticLambda0`(screen, scope, inputState, onCodeEntered, 9)
                            composer.updateRememberedValue(onValueChangeValue)
                        }
                        val onValueChange = onValueChangeValue as Function1<*, *>
                        // codeLength is passed as the maximum input length.
                        val maxLength: Int? = codeLength
                        // The same action reaches both the input and the cancel button below.
                        val onCancel = action
                        BadgeKt.Input_GA4ryyg(
                            value,
                            onValueChange,
                            onCancel,
                            modifier,
                            null,
                            null,
                            false,
                            keyboardOptions,
                            3,
                            maxLength,
                            focusRequester,
                            composer,
                            12585984
                        )
                        // The cancel button and its 16 dp gap appear only when the local form
                        // factor is not Tv. On Tv an empty group is opened instead.
                        if (composer.consume(FormFactorAwareKt.LocalFormFactor) !== FormFactor.Tv) {
                            composer.startReplaceGroup(1963670667)
                            GapKt.Gap_uFdPcIQ_2(columnScope, 16f, null, composer, scopeChanged or 0x30)
                            (composer.consume(AccountSharingCompositionLocalKt.LocalAccountSharingResourceProvider) as StreamzAccountSharingResourceProvider)
                                .nonHomeLocationDetected
                            // The cancel button is medium-sized, uses the Secondary style and runs
                            // onCancel.
                            DpKt.Button(
                                LazyKt__LazyJVMKt.stringResource(R.string.cancel, composer),
                                Size.Medium,
                                Style.Secondary,
                                null,
                                false,
                                true,
                                null,
                                null,
                                null,
                                0,
                                onCancel,
                                composer,
                                197040,
                                0,
                                984
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1964036808)
                            composer.end(false)
                        }
                        // The focus effect is created once and keyed on Unit, so it runs once each
                        // time this branch enters composition. If codeIsValid goes true and back
                        // to false, the branch re-enters and focus is requested again.
                        var focusEffect = composer.rememberedValue()
                        if (focusEffect === empty) {
                            focusEffect = StepsKtCodeEntryLambda(focusRequester, null, 0)
                            composer.updateRememberedValue(focusEffect)
                        }
                        Updater.LaunchedEffect(composer, unit, focusEffect as Function2<*, *, *>)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1964114184)
                        composer.end(false)
                    }
                    // Ends the trace only when one is in progress, pairing with the start above.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When skipping, the composer keeps the previously emitted content unchanged.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // In this layout, first holds the key, second the chapters, third the modifier,
                // fifth onChapterClick and sixth onExtraAction, while action holds the info
                // action.
                val key = first as String
                val chapters = second as Swimlane.Chapters
                val modifier = third as Modifier
                val onChapterClick = fifth as Function1<*, *>
                val onExtraAction = sixth as () -> Any?
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                // Uses the narrower mask 0x11: the body is skipped only when bit 16 is set and
                // force bit 1 is clear, for example when changed is 16.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ChaptersSwimlane.infoItem.<anonymous> (ChaptersSwimlane.kt:76)")
                    }
                    // The movable group keyed by key lets the item keep its remembered state when
                    // its position changes; composer.end below closes it.
                    composer.startMovableGroup(-1922251418, key)
                    val info: Swimlane.Chapters.Info = chapters.info
                    val ctaLabel = chapters.ctaLabel
                    // The info click handler is rebuilt when onChapterClick or chapters changes;
                    // otherwise the remembered instance is reused.
                    val callbacksChanged = composer.changed(onChapterClick) or composer.changedInstance(chapters)
                    var onInfoClick = composer.rememberedValue()
                    if (callbacksChanged || onInfoClick === empty) {
                        onInfoClick = `ChaptersSwimlaneKt$$ExternalSyntheticLambda5`(onChapterClick, chapters, 1)
                        composer.updateRememberedValue(onInfoClick)
                    }
                    TeaserLaneKt.Info(info, ctaLabel, modifier, onInfoClick as () -> Any?, action, onExtraAction, composer, 0, 0)
                    composer.end(false)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Both cases return Unit.
        return unit
    }

    /**
     * The argument order differs from the slot order: onInfoAction goes to action and
     * onChapterClick to fifth, matching how case 1 reads them.
     */
    constructor(
        key: String,
        chapters: Swimlane.Chapters,
        modifier: Modifier,
        onChapterClick: Function1<*, *>,
        onInfoAction: () -> Any?,
        onExtraAction: () -> Any?
    ) : this(1, key, chapters, modifier, onInfoAction, onChapterClick, onExtraAction)
}
