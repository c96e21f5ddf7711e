/*
 * Packs several composable calls behind one two-argument function object. A constructor fills
 * eight untyped slots and fixes `$r8$classId`; invoke later casts the slots back and calls the
 * composable that id selects. Ids 1 through 5 each have their own constructor, while the generic
 * constructor takes the id as a parameter and is the way to reach id 0 and the fallback branch.
 * Slot order is not argument order, so each constructor and its matching branch must agree on
 * which slot holds which value. Branches 2 and 3 read the changed argument as Int flags and may
 * skip their work; the others forward a fixed flag value.
 */
package androidx.navigation.compose

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.material3.DateInputKt
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerFormatterImpl
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.internal.CalendarModelImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.core.os.HandlerCompat
import androidx.navigation.NavHostController
import androidx.transition.`FragmentTransitionSupport$1`
import arrow.core.NonEmptyList
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.buttons.IconButtonSize
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.detail.presentation.composables.`MobileDetailButtonsKt$$ExternalSyntheticLambda9`
import be.pellatix.lfvp.detail.presentation.composables.TitleKt
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.settings.presentation.compose.SectionTitleKt
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneKt
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import io.didomi.sdk.`a3$$ExternalSyntheticBUOutline0`
import io.ktor.utils.io.core.StringsKt
import kotlin.UnsignedKt
import kotlin.ranges.IntRange

class `NavHostKt$$ExternalSyntheticLambda2` : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch of invoke. Each constructor writes it once, and it cannot change
     * afterwards because it is a val.
     */
    @JvmField val `$r8$classId`: Int
    /**
     * The slots are typed Any? so that one layout serves every branch. Each branch casts them
     * back, so a slot holding the wrong type fails with a ClassCastException only when invoke
     * runs, not when the object is built.
     */
    @JvmField val `f$0`: Any?
    @JvmField val `f$10`: Any?
    @JvmField val `f$2`: Any?
    @JvmField val `f$3`: Any?
    @JvmField val `f$5`: Any?
    @JvmField val `f$6`: Any?
    @JvmField val `f$7`: Any?
    @JvmField val `f$8`: Any?

    constructor(
        iconButtonSize: IconButtonSize?,
        styleDictionary: StyleDictionary?,
        iconRes: Int?,
        decorationItems: List<*>?,
        colorInteractionState: ColorInteractionState?,
        mutableInteractionSourceImpl: MutableInteractionSourceImpl?,
        color: Color?,
        contentDescription: String?
    ) {
        // Id 2, the icon button content. The slots follow argument order: f$0 size, f$2 style
        // dictionary, f$3 icon resource, f$5 decoration items, f$6 interaction colors, f$7
        // interaction source, f$8 color and f$10 content description. Branch 2 reads them back
        // from the same places.
        this.`$r8$classId` = 2
        this.`f$0` = iconButtonSize
        this.`f$2` = styleDictionary
        this.`f$3` = iconRes
        this.`f$5` = decorationItems
        this.`f$6` = colorInteractionState
        this.`f$7` = mutableInteractionSourceImpl
        this.`f$8` = color
        this.`f$10` = contentDescription
    }

    /**
     * Id 3. The callbacks are not stored in argument order (first in f$5, second in f$3, third in
     * f$7, fourth in f$6). The fifth callback in f$8 and the state in f$10 reach the callee only
     * through the remembered lambda built in branch 3.
     */
    constructor(
        buttons: DetailViewState.Content.Mobile.Buttons?,
        text: String?,
        firstCallback: Function1<*, *>?,
        secondCallback: Function2<*, *, *>?,
        thirdCallback: Function0<*>?,
        fourthCallback: Function1<*, *>?,
        fifthCallback: Function0<*>?,
        state: MutableState<*>?
    ) {
        this.`$r8$classId` = 3
        this.`f$0` = buttons
        this.`f$2` = text
        this.`f$5` = firstCallback
        this.`f$3` = secondCallback
        this.`f$7` = thirdCallback
        this.`f$6` = fourthCallback
        this.`f$8` = fifthCallback
        this.`f$10` = state
    }

    /**
     * Id 1, the date input content. The value goes to f$0 and the callback to f$5, ahead of the
     * calendar model in f$2. Branch 1 reads the slots in that same order, so the callee receives
     * the arguments in constructor order.
     */
    constructor(
        value: Long?,
        callback: Function1<*, *>?,
        calendarModelImpl: CalendarModelImpl?,
        range: IntRange?,
        datePickerFormatterImpl: DatePickerFormatterImpl?,
        selectableDates: SelectableDates?,
        datePickerColors: DatePickerColors?,
        focusRequester: FocusRequester?,
        flags: Int
    ) {
        this.`$r8$classId` = 1
        this.`f$0` = value
        this.`f$5` = callback
        this.`f$2` = calendarModelImpl
        this.`f$3` = range
        this.`f$6` = datePickerFormatterImpl
        this.`f$7` = selectableDates
        this.`f$8` = datePickerColors
        this.`f$10` = focusRequester
    }

    /**
     * Id 4, the mobile settings screen. The modifier lands in f$2, the first callback in f$0 and
     * the third callback in f$8. Branch 4 reads f$2 before f$0 and f$8 before f$6, so the screen
     * receives its arguments in constructor order.
     */
    constructor(
        modifier: Modifier?,
        firstCallback: Function0<*>?,
        mobile: SettingsViewState.Mobile?,
        secondCallback: Function1<*, *>?,
        thirdCallback: Function3<*, *, *, *>?,
        fourthCallback: Function1<*, *>?,
        fifthCallback: Function1<*, *>?,
        sixthCallback: Function0<*>?,
        flags: Int
    ) {
        this.`$r8$classId` = 4
        this.`f$2` = modifier
        this.`f$0` = firstCallback
        this.`f$3` = mobile
        this.`f$5` = secondCallback
        this.`f$8` = thirdCallback
        this.`f$6` = fourthCallback
        this.`f$7` = fifthCallback
        this.`f$10` = sixthCallback
    }

    /**
     * Generic form in which the caller chooses the id. This is how id 0 and any id outside 1 to 5
     * are built. For id 0 the subject must be a NavHostController and the slots f$5 to f$10 must
     * be Function1. Any other unmatched id goes to the fallback branch, which expects a
     * Swimlane.MyList subject.
     */
    constructor(
        subject: Any?,
        modifier: Modifier?,
        argument: Any?,
        firstCallback: Function1<*, *>?,
        secondCallback: Function<*>?,
        thirdCallback: Function<*>?,
        fourthCallback: Function<*>?,
        fifthCallback: Function<*>?,
        flags: Int,
        classId: Int
    ) {
        this.`$r8$classId` = classId
        this.`f$0` = subject
        this.`f$2` = modifier
        this.`f$3` = argument
        this.`f$5` = firstCallback
        this.`f$6` = secondCallback
        this.`f$7` = thirdCallback
        this.`f$8` = fourthCallback
        this.`f$10` = fifthCallback
    }

    /**
     * Id 5, the TV guide controls. Text goes to f$0, the two lists to f$3 and f$8 on either side
     * of the day in f$7, the modifier to f$2, and the callbacks to f$10, f$5 and f$6 in argument
     * order.
     */
    constructor(
        text: String?,
        firstList: ArrayList<*>?,
        day: Swimlane.TvGuide.Day?,
        secondList: ArrayList<*>?,
        modifier: Modifier?,
        firstCallback: Function0<*>?,
        secondCallback: Function1<*, *>?,
        thirdCallback: Function1<*, *>?,
        flags: Int
    ) {
        this.`$r8$classId` = 5
        this.`f$0` = text
        this.`f$3` = firstList
        this.`f$7` = day
        this.`f$8` = secondList
        this.`f$2` = modifier
        this.`f$10` = firstCallback
        this.`f$5` = secondCallback
        this.`f$6` = thirdCallback
    }

    /**
     * Every branch that finishes normally returns Unit. Branch 2 can instead return null from
     * inside its size selection. Each branch casts composer to ComposerImpl itself.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (this.`$r8$classId`) {
            0 -> {
                val navHostController = this.`f$0` as NavHostController?
                val modifier = this.`f$2` as Modifier?
                val alignment = this.`f$3` as Alignment?
                val composerImpl = composer as ComposerImpl?
                val updateChangedFlags = Updater.updateChangedFlags(49)
                // Branch 0 passes 49 to updateChangedFlags, while the other forwarding branches
                // pass 1. The alignment from f$3 sits between the modifier and the five Function1
                // slots.
                `FragmentTransitionSupport$1`.NavHost(navHostController, modifier, alignment, this.`f$5` as Function1<*, *>?, this.`f$6` as Function1<*, *>?, this.`f$7` as Function1<*, *>?, this.`f$8` as Function1<*, *>?, this.`f$10` as Function1<*, *>?, composerImpl, updateChangedFlags)
            }
            1 -> {
                val updateChangedFlags = Updater.updateChangedFlags(1)
                DateInputKt.DateInputContent(this.`f$0` as Long?, this.`f$5` as Function1<*, *>?, this.`f$2` as CalendarModelImpl?, this.`f$3` as IntRange?, this.`f$6` as DatePickerFormatterImpl?, this.`f$7` as SelectableDates?, this.`f$8` as DatePickerColors?, this.`f$10` as FocusRequester?, composer as ComposerImpl?, updateChangedFlags)
            }
            2 -> {
                val iconButtonSize = this.`f$0` as IconButtonSize?
                val styleDictionary = this.`f$2` as StyleDictionary
                val iconRes = this.`f$3` as Int?
                val decorationItems = this.`f$5` as List<*>
                val colorInteractionState = this.`f$6` as ColorInteractionState?
                val mutableInteractionSourceImpl = this.`f$7` as MutableInteractionSourceImpl?
                val color = this.`f$8` as Color?
                val contentDescription = this.`f$10` as String?
                val composerImpl = composer as ComposerImpl
                // In this branch, changed must be a boxed Int. A null or any other type throws
                // before any composition work starts.
                val flags = changed as Int
                // The low two bits of flags decide whether to skip. With flags 2, (2 and 3) == 2,
                // so the first argument is false. With flags 3 or 0 it is true. The body runs only
                // when shouldExecute returns true.
                if (composerImpl.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.buttons.IconButton.<anonymous>.<anonymous>.<anonymous> (IconButton.kt:175)")
                    }
                    val iconSize: Float = when (iconButtonSize) {
                        Size.Small -> styleDictionary.buttonSmallIconSize.toFloat()
                        Size.Medium -> styleDictionary.buttonMediumIconSize.toFloat()
                        // Large has no dictionary entry of its own and uses the medium size scaled
                        // by 1.4. For example, a medium size of 20 gives 28.
                        Size.Large -> styleDictionary.buttonMediumIconSize.toFloat() * 1.4f
                        else -> {
                            // Any other size, including null, ends here. After this call, invoke
                            // returns null rather than Unit, and no icon or decorations are
                            // emitted.
                            `a3$$ExternalSyntheticBUOutline0`.m()
                            return null
                        }
                    }
                    // Each branch of the icon choice, and later the decoration choice, opens a
                    // replace group with its own key and closes it, even when the group is empty.
                    // This lets the composer tell the with-icon and without-icon shapes apart, and
                    // it keeps start and end calls balanced.
                    if (iconRes == null) {
                        composerImpl.startReplaceGroup(-1116800853)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-1116800852)
                        val painterResource: Painter = StringsKt.painterResource(iconRes, 0, composerImpl)
                        // Both width and height take iconSize, so the icon is square and matches
                        // the decoration size used below.
                        val sizeModifier: Modifier = SizeKt.size_3ABfNKs(Modifier, iconSize)
                        // An explicit color replaces the given interaction state for the icon tint only
                        val tintState = if (color != null) {
                            ColorInteractionState(14, color.value.toLong(), 0L)
                        } else {
                            colorInteractionState
                        }
                        IconKt.Icon_ww6aTOc(painterResource, contentDescription, UnsignedKt.tintContentIndication(sizeModifier, mutableInteractionSourceImpl, tintState), 0L, composerImpl, 8, 8)
                        composerImpl.end(false)
                    }
                    // Decorations reuse iconSize, so a Large button scales them by the same 1.4
                    // factor. An empty list emits only an empty group.
                    if (!decorationItems.isEmpty()) {
                        composerImpl.startReplaceGroup(-1116174466)
                        GapKt.ButtonDecorationItems_DzVHIIc(decorationItems, iconSize, colorInteractionState, null, mutableInteractionSourceImpl, composerImpl, 3072)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-1115848687)
                        composerImpl.end(false)
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // A skipped run jumps past the group, so nothing in the body executes,
                    // including the painter lookup and the size selection.
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                // This is a non-null cast, so a null Buttons throws here, unlike the nullable
                // casts used for the other slots.
                val buttons = this.`f$0` as DetailViewState.Content.Mobile.Buttons
                val callback = this.`f$8` as Function0<*>?
                val state = this.`f$10` as MutableState<*>?
                val composerImpl = composer as ComposerImpl
                val flags = changed as Int
                if (composerImpl.shouldExecute((flags and 3) != 2, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.detail.presentation.composables.MobileDetailButtons.<anonymous>.<anonymous> (MobileDetailButtons.kt:132)")
                    }
                    val tertiaryButtons = buttons.tertiaryButtons
                    val nonEmptyList = NonEmptyList(tertiaryButtons)
                    // The lambda is built on first composition (rememberedValue is Composer.Empty)
                    // or when callback differs from the previous run; otherwise the cached one is
                    // reused. state is captured but not compared, so a different state object
                    // alone does not rebuild the lambda.
                    val callbackChanged = composerImpl.changed(callback)
                    var remembered = composerImpl.rememberedValue()
                    if (callbackChanged || remembered === Composer.Empty) {
                        remembered = `MobileDetailButtonsKt$$ExternalSyntheticLambda9`(callback, state, 0)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    // Text comes from f$2, and the four stored callbacks go out as first, second,
                    // third and fourth by reading f$5, f$3, f$7 and f$6. The remembered lambda
                    // follows in place of the fifth callback and the state.
                    TitleKt.TertiaryButtonsRowContent(nonEmptyList, this.`f$2` as String?, this.`f$5` as Function1<*, *>?, this.`f$3` as Function2<*, *, *>?, this.`f$7` as Function0<*>?, this.`f$6` as Function1<*, *>?, remembered as Function1<*, *>?, composerImpl, 384)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            4 -> {
                // Reads f$2 before f$0 to undo the swapped storage of the modifier and the first
                // callback.
                SectionTitleKt.MobileSettingsScreen(this.`f$2` as Modifier?, this.`f$0` as Function0<*>?, this.`f$3` as SettingsViewState.Mobile?, this.`f$5` as Function1<*, *>?, this.`f$8` as Function3<*, *, *, *>?, this.`f$6` as Function1<*, *>?, this.`f$7` as Function1<*, *>?, this.`f$10` as Function0<*>?, composer as ComposerImpl?, Updater.updateChangedFlags(1))
            }
            5 -> {
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // Slots are read back in TV guide constructor order, so f$10, which holds the
                // first callback, comes before f$5 and f$6.
                HandlerCompat.TvGuideControls(this.`f$0` as String?, this.`f$3` as ArrayList<*>?, this.`f$7` as Swimlane.TvGuide.Day?, this.`f$8` as ArrayList<*>?, this.`f$2` as Modifier?, this.`f$10` as Function0<*>?, this.`f$5` as Function1<*, *>?, this.`f$6` as Function1<*, *>?, composer as ComposerImpl?, updateChangedFlags)
            }
            else -> {
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // Fallback for every id not matched above. The slots are read in plain order f$0,
                // f$2, f$3 and f$5 to f$10, and are cast to the MyListSwimlane parameter types.
                TeaserLaneKt.MyListSwimlane(this.`f$0` as Swimlane.MyList?, this.`f$2` as Modifier?, this.`f$3` as Function0<*>?, this.`f$5` as Function1<*, *>?, this.`f$6` as Function2<*, *, *>?, this.`f$7` as Function0<*>?, this.`f$8` as Function0<*>?, this.`f$10` as Function0<*>?, composer as ComposerImpl?, updateChangedFlags)
            }
        }
        return Unit
    }
}
