/*
 * Renders the hero container for one storefront view and places the full storefront screen content
 * inside it. invoke reads the trailer MutableState to tell the hero whether a trailer is playing.
 * It then wraps a StorefrontScreenLambda12, built from the screen state, all 31 callbacks, the
 * trailer view model, playback state, float state and controller, in a remembered composable
 * lambda. That lambda is given to InstantKt.HeroContainer as its content. When the composer
 * reports nothing changed, the body is skipped.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Thread_jvmKt

import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState

import kotlinx.datetime.InstantKt

class StorefrontScreenLambda6 : Function2<Any?, Any?, Any?> {
    val state: StorefrontViewState

    /**
     * Read through value during invoke; because it is snapshot state, a change to its playback
     * state makes this body recompose and recompute the playing flag.
     */
    val trailerState: MutableState<StorefrontTrailerViewState>

    /**
     * Passed on only to StorefrontScreenLambda12; this body never reads it itself.
     */
    val screenState: StorefrontScreenViewState

    val action1: Function1<*, *>

    val action2: Function0<*>

    val action3: Function0<*>

    val action4: Function0<*>

    val action5: Function2<*, *, *>

    val action6: Function1<*, *>

    val action7: Function4<*, *, *, *, *>

    val action8: Function1<*, *>

    val action9: Function4<*, *, *, *, *>

    val action10: Function1<*, *>

    val action11: Function0<*>

    val action12: Function1<*, *>

    val action13: Function4<*, *, *, *, *>

    val action14: Function1<*, *>

    val action15: Function4<*, *, *, *, *>

    val action16: Function2<*, *, *>

    val action17: Function1<*, *>

    val action18: Function2<*, *, *>

    val action19: Function1<*, *>

    val action20: Function2<*, *, *>

    val action21: Function4<*, *, *, *, *>

    val action22: Function1<*, *>

    val action23: Function4<*, *, *, *, *>

    val action24: Function0<*>

    val action25: Function4<*, *, *, *, *>

    val action26: Function4<*, *, *, *, *>

    val action27: Function5<*, *, *, *, *, *>

    val action28: Function2<*, *, *>

    val action29: Function3<*, *, *, *>

    val action30: Function2<*, *, *>

    val action31: Function0<*>

    val model: StorefrontTrailerViewModel

    /**
     * Typed as State although the constructor receives a MutableState; it is forwarded untouched
     * to StorefrontScreenLambda12.
     */
    val playbackState: State<*>

    val floatState: ParcelableSnapshotMutableFloatState

    val controller: StorefrontVideoPlayerController

    /**
     * Only stores its arguments; all work happens in invoke, which may run many times with the
     * same fields.
     */
    constructor(
        state: StorefrontViewState,
        trailerState: MutableState<StorefrontTrailerViewState>,
        screenState: StorefrontScreenViewState,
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
        action30: Function2<*, *, *>,
        action31: Function0<*>,
        model: StorefrontTrailerViewModel,
        playbackState: MutableState<*>,
        floatState: ParcelableSnapshotMutableFloatState,
        controller: StorefrontVideoPlayerController
    ) {
        this.state = state
        this.trailerState = trailerState
        this.screenState = screenState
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
        this.action30 = action30
        this.action31 = action31
        this.model = model
        this.playbackState = playbackState
        this.floatState = floatState
        this.controller = controller
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        val intValue = p2 as Int
        // Same skip rule as the other storefront bodies: low two bits equal to 2 mean no changed
        // input, and if shouldExecute returns false, skipToGroupEnd reuses what was composed
        // before.
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
            // Only while a trace is recorded; this start is closed by the traceEventEnd after
            // HeroContainer returns.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    "be.pellatix.lfvp.storefront.presentation.composables.FormFactorAwareStorefrontScreen.<anonymous>.<anonymous> (StorefrontScreen.kt:229)"
                )
            }
            // Local copy, so id and hero both come from the same view state reference.
            val viewState = state
            // The third argument is true only when the current playback state is
            // TrailerPlaybackState.Playing; any other state gives false. The content lambda is
            // remembered under a fixed key with this composer, so the hero gets the same lambda
            // object across recompositions while its block is replaced by one holding the current
            // fields. 24576 is passed as a fixed flag value.
            InstantKt.HeroContainer(
                viewState.id,
                viewState.hero,
                trailerState.value.playbackState is TrailerPlaybackState.Playing,
                null,
                Thread_jvmKt.rememberComposableLambda(
                    832982610,
                    StorefrontScreenLambda12(
                        screenState,
                        action1,
                        action2,
                        action3,
                        action4,
                        action5,
                        action6,
                        action7,
                        action8,
                        action9,
                        action10,
                        action11,
                        action12,
                        action13,
                        action14,
                        action15,
                        action16,
                        action17,
                        action18,
                        action19,
                        action20,
                        action21,
                        action22,
                        action23,
                        action24,
                        action25,
                        action26,
                        action27,
                        action28,
                        action29,
                        action30,
                        action31,
                        model,
                        playbackState,
                        floatState,
                        controller
                    ),
                    composer
                ),
                composer,
                24576
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        // Returns Unit whether the body ran or was skipped.
        return Unit
    }
}
