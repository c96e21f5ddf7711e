/*
 * Bundles three composable bodies for the storefront screen into one two-argument function. The
 * branch is picked by classId, which each of the three constructors fixes (0, 1 or 2) together
 * with matching contents for state and value30 to value34. invoke treats its first argument as the
 * composer and forwards the stored callbacks to Objects.StorefrontScreen, Objects.StorefrontList
 * or Objects.FormFactorAwareStorefrontScreen, each in its own argument order. Only the branch for
 * classId 0 reads the second argument as change flags, can skip its work, and remembers five extra
 * callbacks built from the view model, form factor, trailer state, float state and controller.
 * Every branch returns Unit.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.material.`TextKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.upsell.presentation.UpsellScreenLambda10

import com.google.common.base.Objects

import kotlin.coroutines.`CombinedContext$$ExternalSyntheticLambda0`

class StorefrontScreenLambda5 : Function2<Any?, Any?, Any?> {
    // Selects which of the three composable bodies invoke runs
    val classId: Int

    /**
     * Holds a StorefrontScreenViewState.ListViewState, a StorefrontScreenViewState or a
     * StorefrontViewState depending on the constructor; because each constructor sets classId at
     * the same time, the cast in the matching invoke branch fits the stored type.
     */
    val state: Any?

    val action2: Function0<*>

    val action3: Function0<*>

    val action1: Function1<*, *>

    val action4: Function0<*>

    val action11: Function0<*>

    val action5: Function2<*, *, *>

    val action6: Function1<*, *>

    val action8: Function1<*, *>

    val action7: Function4<*, *, *, *, *>

    val action16: Function2<*, *, *>

    val action9: Function4<*, *, *, *, *>

    val action10: Function1<*, *>

    val action12: Function1<*, *>

    val action24: Function0<*>

    val action13: Function4<*, *, *, *, *>

    val action14: Function1<*, *>

    val action17: Function1<*, *>

    val action15: Function4<*, *, *, *, *>

    val action18: Function2<*, *, *>

    val action19: Function1<*, *>

    val action20: Function2<*, *, *>

    val action21: Function4<*, *, *, *, *>

    val action23: Function4<*, *, *, *, *>

    val action28: Function2<*, *, *>

    val action29: Function3<*, *, *, *>

    val action22: Function1<*, *>

    /**
     * These five fields change meaning with classId. For 0 they hold the trailer view model, form
     * factor, trailer MutableState, float state and video player controller. For 1 they hold five
     * callbacks of types Function1, Function2, Function0, Function2 and Function0. For 2 they hold
     * the view model, video player view provider, Modifier and the callbacks action33 and
     * action34. invoke casts them back on that basis.
     */
    val value30: Any?

    val value31: Any?

    val value32: Any?

    val value33: Any?

    val value34: Any?

    val action25: Function4<*, *, *, *, *>

    val action26: Function4<*, *, *, *, *>

    val action27: Function5<*, *, *, *, *, *>

    /**
     * Builds the list variant (classId 1); the five callbacks after action22 are kept in value30
     * to value34 and cast back to the same function types before being passed to StorefrontList.
     */
    constructor(
        state: StorefrontScreenViewState.ListViewState,
        action2: Function0<*>,
        action3: Function0<*>,
        action1: Function1<*, *>,
        action4: Function0<*>,
        action11: Function0<*>,
        action5: Function2<*, *, *>,
        action6: Function1<*, *>,
        action8: Function1<*, *>,
        action7: Function4<*, *, *, *, *>,
        action16: Function2<*, *, *>,
        action9: Function4<*, *, *, *, *>,
        action10: Function1<*, *>,
        action12: Function1<*, *>,
        action24: Function0<*>,
        action13: Function4<*, *, *, *, *>,
        action14: Function1<*, *>,
        action17: Function1<*, *>,
        action15: Function4<*, *, *, *, *>,
        action18: Function2<*, *, *>,
        action19: Function1<*, *>,
        action20: Function2<*, *, *>,
        action21: Function4<*, *, *, *, *>,
        action23: Function4<*, *, *, *, *>,
        action28: Function2<*, *, *>,
        action29: Function3<*, *, *, *>,
        action22: Function1<*, *>,
        value30: Function1<*, *>,
        value31: Function2<*, *, *>,
        value32: Function0<*>,
        value33: Function2<*, *, *>,
        value34: Function0<*>,
        action25: Function4<*, *, *, *, *>,
        action26: Function4<*, *, *, *, *>,
        action27: Function5<*, *, *, *, *, *>,
        i: Int
    ) {
        this.classId = 1
        this.state = state
        this.action2 = action2
        this.action3 = action3
        this.action1 = action1
        this.action4 = action4
        this.action11 = action11
        this.action5 = action5
        this.action6 = action6
        this.action8 = action8
        this.action7 = action7
        this.action16 = action16
        this.action9 = action9
        this.action10 = action10
        this.action12 = action12
        this.action24 = action24
        this.action13 = action13
        this.action14 = action14
        this.action17 = action17
        this.action15 = action15
        this.action18 = action18
        this.action19 = action19
        this.action20 = action20
        this.action21 = action21
        this.action23 = action23
        this.action28 = action28
        this.action29 = action29
        this.action22 = action22
        this.value30 = value30
        this.value31 = value31
        this.value32 = value32
        this.value33 = value33
        this.value34 = value34
        this.action25 = action25
        this.action26 = action26
        this.action27 = action27
    }

    /**
     * Builds the classId 0 variant, whose invoke calls StorefrontScreen; the view model, form
     * factor, trailer state, float state and controller go into value30 to value34 and are used to
     * build remembered callbacks rather than being passed on directly.
     */
    constructor(
        state: StorefrontScreenViewState,
        action1: Function1<*, *>,
        action2: Function0<*>,
        action3: Function0<*>,
        action4: Function0<*>,
        action5: Function2<*, *, *>,
        action6: Function1<*, *>,
        action7: Function4<*, *, *, *, *>,
        action8: Function1<*, *>,
        action9: Function4<*, *, *, *, *>,
        action10: Function1<*, *>,
        action11: Function0<*>,
        action12: Function1<*, *>,
        action13: Function4<*, *, *, *, *>,
        action14: Function1<*, *>,
        action15: Function4<*, *, *, *, *>,
        action16: Function2<*, *, *>,
        action17: Function1<*, *>,
        action18: Function2<*, *, *>,
        action19: Function1<*, *>,
        action20: Function2<*, *, *>,
        action21: Function4<*, *, *, *, *>,
        action22: Function1<*, *>,
        action23: Function4<*, *, *, *, *>,
        action24: Function0<*>,
        action25: Function4<*, *, *, *, *>,
        action26: Function4<*, *, *, *, *>,
        action27: Function5<*, *, *, *, *, *>,
        action28: Function2<*, *, *>,
        action29: Function3<*, *, *, *>,
        model: StorefrontTrailerViewModel,
        factor: FormFactor,
        trailerState: MutableState<*>,
        floatState: ParcelableSnapshotMutableFloatState,
        controller: StorefrontVideoPlayerController
    ) {
        this.classId = 0
        this.state = state
        this.action1 = action1
        this.action2 = action2
        this.action3 = action3
        this.action4 = action4
        this.action5 = action5
        this.action6 = action6
        this.action7 = action7
        this.action8 = action8
        this.action9 = action9
        this.action10 = action10
        this.action11 = action11
        this.action12 = action12
        this.action13 = action13
        this.action14 = action14
        this.action15 = action15
        this.action16 = action16
        this.action17 = action17
        this.action18 = action18
        this.action19 = action19
        this.action20 = action20
        this.action21 = action21
        this.action22 = action22
        this.action23 = action23
        this.action24 = action24
        this.action25 = action25
        this.action26 = action26
        this.action27 = action27
        this.action28 = action28
        this.action29 = action29
        this.value30 = model
        this.value31 = factor
        this.value32 = trailerState
        this.value33 = floatState
        this.value34 = controller
    }

    /**
     * Builds the classId 2 variant that calls FormFactorAwareStorefrontScreen; model, provider and
     * modifier fill value30 to value32, and the callbacks action33 and action34 fill value33 and
     * value34.
     */
    constructor(
        state: StorefrontViewState,
        model: StorefrontTrailerViewModel,
        provider: LfvpPopcornVideoPlayerViewProvider,
        modifier: Modifier,
        action2: Function0<*>,
        action3: Function0<*>,
        action4: Function0<*>,
        action5: Function2<*, *, *>,
        action1: Function1<*, *>,
        action7: Function4<*, *, *, *, *>,
        action6: Function1<*, *>,
        action9: Function4<*, *, *, *, *>,
        action8: Function1<*, *>,
        action11: Function0<*>,
        action10: Function1<*, *>,
        action13: Function4<*, *, *, *, *>,
        action12: Function1<*, *>,
        action15: Function4<*, *, *, *, *>,
        action16: Function2<*, *, *>,
        action14: Function1<*, *>,
        action18: Function2<*, *, *>,
        action17: Function1<*, *>,
        action20: Function2<*, *, *>,
        action21: Function4<*, *, *, *, *>,
        action19: Function1<*, *>,
        action23: Function4<*, *, *, *, *>,
        action24: Function0<*>,
        action25: Function4<*, *, *, *, *>,
        action26: Function4<*, *, *, *, *>,
        action27: Function5<*, *, *, *, *, *>,
        action28: Function2<*, *, *>,
        action29: Function3<*, *, *, *>,
        action33: Function2<*, *, *>,
        action34: Function0<*>,
        action22: Function1<*, *>,
        i: Int
    ) {
        this.classId = 2
        this.state = state
        this.value30 = model
        this.value31 = provider
        this.value32 = modifier
        this.action2 = action2
        this.action3 = action3
        this.action4 = action4
        this.action5 = action5
        this.action1 = action1
        this.action7 = action7
        this.action6 = action6
        this.action9 = action9
        this.action8 = action8
        this.action11 = action11
        this.action10 = action10
        this.action13 = action13
        this.action12 = action12
        this.action15 = action15
        this.action16 = action16
        this.action14 = action14
        this.action18 = action18
        this.action17 = action17
        this.action20 = action20
        this.action21 = action21
        this.action19 = action19
        this.action23 = action23
        this.action24 = action24
        this.action25 = action25
        this.action26 = action26
        this.action27 = action27
        this.action28 = action28
        this.action29 = action29
        this.value33 = action33
        this.value34 = action34
        this.action22 = action22
    }

    /**
     * p1 must be a ComposerImpl in every branch; p2 is read as an Int only when classId is 0,
     * while branches 1 and 2 ignore it and derive their flags from Updater.updateChangedFlags(1).
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val screenState = this.state as StorefrontScreenViewState
                val model = this.value30 as StorefrontTrailerViewModel
                val factor = this.value31 as FormFactor
                val trailerState = this.value32 as State<*>
                val floatState = this.value33 as ParcelableSnapshotMutableFloatState
                val controller = this.value34 as StorefrontVideoPlayerController
                val composer = p1 as ComposerImpl
                val intValue = p2 as Int
                // The low two bits of the flags equal 2 only when the caller reports no changed
                // input; shouldExecute combines that with the low bit to decide whether to run the
                // body or let the composer skip it, and the else branch's skipToGroupEnd keeps the
                // previous output in place.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Tracing runs only while a trace is being recorded; this start is matched by
                    // the traceEventEnd after the StorefrontScreen call.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            "be.pellatix.lfvp.storefront.presentation.composables.FormFactorAwareStorefrontScreen.<anonymous>.<anonymous> (StorefrontScreen.kt:184)"
                        )
                    }
                    // rememberedValue returns Composer.Companion.Empty on the first visit to this
                    // slot; the callback is then created and stored, so later recompositions get
                    // the same instance. The remember steps below read slots in sequence, so they
                    // must run in the same order on every composition.
                    var rememberedCallback: Any? = composer.rememberedValue()
                    val empty = Composer.Companion.Empty
                    if (rememberedCallback === empty) {
                        // Created once with fixed arguments and no keys, so it is never replaced
                        // during recomposition.
                        rememberedCallback = `CombinedContext$$ExternalSyntheticLambda0`(16, 0.toByte())
                        composer.updateRememberedValue(rememberedCallback)
                    }
                    val callback = rememberedCallback as Function2<*, *, *>
                    var rememberedAction: Any? = composer.rememberedValue()
                    if (rememberedAction === empty) {
                        rememberedAction = `TextKt$$ExternalSyntheticLambda0`(27)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val action = rememberedAction as Function0<*>
                    var rememberedFloatSetter: Any? = composer.rememberedValue()
                    if (rememberedFloatSetter === empty) {
                        // Mode 0 of StorefrontScreenLambda9 stores half of each value it receives,
                        // so 300f becomes 150f in floatState; with no key, the setter keeps the
                        // floatState seen on first composition.
                        rememberedFloatSetter = StorefrontScreenLambda9(floatState, 0)
                        composer.updateRememberedValue(rememberedFloatSetter)
                    }
                    val floatSetter = rememberedFloatSetter as Function1<*, *>
                    // Only the model is a key here, so the action is rebuilt when the model
                    // changes but not when only the controller does.
                    val modelChanged = composer.changed(model)
                    var rememberedTrailerAction: Any? = composer.rememberedValue()
                    if (modelChanged || rememberedTrailerAction === empty) {
                        rememberedTrailerAction = StorefrontScreenLambda10(model, controller, 0)
                        composer.updateRememberedValue(rememberedTrailerAction)
                    }
                    val trailerAction = rememberedTrailerAction as Function0<*>
                    // Uses or instead of || so that all three changed calls run every time; each
                    // records its value in the composer, and skipping one would shift the slots.
                    // The form factor is compared by its ordinal.
                    val inputsChanged =
                        composer.changed(model) or composer.changed(factor.ordinal) or composer.changed(trailerState)
                    var rememberedTrailerCallback: Any? = composer.rememberedValue()
                    if (inputsChanged || rememberedTrailerCallback === empty) {
                        // Rebuilt whenever the model, form factor ordinal or trailer state
                        // changed, passing selector 3 to UpsellScreenLambda10.
                        rememberedTrailerCallback = UpsellScreenLambda10(model, factor, trailerState, 3)
                        composer.updateRememberedValue(rememberedTrailerCallback)
                    }
                    val trailerCallback = rememberedTrailerCallback as Function2<*, *, *>
                    // Passes the screen state, null for the second parameter, actions 1 to 29 in
                    // numeric order, then the five remembered callbacks, the composer and the
                    // fixed values 0 and 3504.
                    Objects.StorefrontScreen(
                        screenState,
                        null,
                        this.action1,
                        this.action2,
                        this.action3,
                        this.action4,
                        this.action5,
                        this.action6,
                        this.action7,
                        this.action8,
                        this.action9,
                        this.action10,
                        this.action11,
                        this.action12,
                        this.action13,
                        this.action14,
                        this.action15,
                        this.action16,
                        this.action17,
                        this.action18,
                        this.action19,
                        this.action20,
                        this.action21,
                        this.action22,
                        this.action23,
                        this.action24,
                        this.action25,
                        this.action26,
                        this.action27,
                        this.action28,
                        this.action29,
                        callback,
                        action,
                        floatSetter,
                        trailerAction,
                        trailerCallback,
                        composer,
                        0,
                        3504
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // Returns directly, so this branch never reaches the shared return at the end of
                // invoke.
                return Unit
            }

            1 -> {
                // This branch does no skip check of its own and calls StorefrontList on every
                // invoke.
                val listState = this.state as StorefrontScreenViewState.ListViewState
                val composer = p1 as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // The argument order follows the list constructor, not the field numbers: action2,
                // action3, action1, then action4, action11 and so on, followed by value30 to
                // value34 cast back to their function types, and finally action25 to action27.
                Objects.StorefrontList(
                    listState,
                    this.action2,
                    this.action3,
                    this.action1,
                    this.action4,
                    this.action11,
                    this.action5,
                    this.action6,
                    this.action8,
                    this.action7,
                    this.action16,
                    this.action9,
                    this.action10,
                    this.action12,
                    this.action24,
                    this.action13,
                    this.action14,
                    this.action17,
                    this.action15,
                    this.action18,
                    this.action19,
                    this.action20,
                    this.action21,
                    this.action23,
                    this.action28,
                    this.action29,
                    this.action22,
                    this.value30 as Function1<*, *>,
                    this.value31 as Function2<*, *, *>,
                    this.value32 as Function0<*>,
                    this.value33 as Function2<*, *, *>,
                    this.value34 as Function0<*>,
                    this.action25,
                    this.action26,
                    this.action27,
                    composer,
                    updateChangedFlags
                )
            }

            else -> {
                // Like the list branch, this branch makes its call on every invoke and takes its
                // flags from Updater.updateChangedFlags(1) rather than from p2.
                val viewState = this.state as StorefrontViewState
                val model = this.value30 as StorefrontTrailerViewModel
                val provider = this.value31 as LfvpPopcornVideoPlayerViewProvider
                val modifier = this.value32 as Modifier
                val composer = p1 as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // model, provider and modifier are passed first; value33 and value34 carry
                // action33 and action34 from the classId 2 constructor, and action22 comes last
                // before the composer.
                Objects.FormFactorAwareStorefrontScreen(
                    viewState,
                    model,
                    provider,
                    modifier,
                    this.action2,
                    this.action3,
                    this.action4,
                    this.action5,
                    this.action1,
                    this.action7,
                    this.action6,
                    this.action9,
                    this.action8,
                    this.action11,
                    this.action10,
                    this.action13,
                    this.action12,
                    this.action15,
                    this.action16,
                    this.action14,
                    this.action18,
                    this.action17,
                    this.action20,
                    this.action21,
                    this.action19,
                    this.action23,
                    this.action24,
                    this.action25,
                    this.action26,
                    this.action27,
                    this.action28,
                    this.action29,
                    this.value33 as Function2<*, *, *>,
                    this.value34 as Function0<*>,
                    this.action22,
                    composer,
                    updateChangedFlags
                )
            }
        }
        // Reached by branches 1 and 2 only.
        return Unit
    }
}
