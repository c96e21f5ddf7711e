/*
 * Composable content that renders the storefront screen, passing it the forwarded callbacks plus
 * three callbacks it builds and remembers itself. On each executing composition it reads three
 * remembered slots in fixed order: a callback over floatState, an action over trailerViewModel and
 * videoPlayerController, and a callback over trailerViewModel and trailerState. It then passes
 * them as the last three callbacks to StorefrontScreen. The remember and changed calls must run in
 * the same order on every composition, since each one reads or writes the next slot in sequence.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.State
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import com.google.common.base.Objects
import io.ktor.util.`StringValuesKt$$ExternalSyntheticLambda0`

/** Forwards its callbacks, in order, to the storefront screen and adds the trailer player callbacks. */
class StorefrontScreenLambda12(
    val viewState: StorefrontScreenViewState,
    val firstCallback: Function1<*, *>,
    val secondCallback: Function0<*>,
    val thirdCallback: Function0<*>,
    val fourthCallback: Function0<*>,
    val fifthCallback: Function2<*, *, *>,
    val sixthCallback: Function1<*, *>,
    val seventhCallback: Function4<*, *, *, *, *>,
    val eighthCallback: Function1<*, *>,
    val ninthCallback: Function4<*, *, *, *, *>,
    val tenthCallback: Function1<*, *>,
    val eleventhCallback: Function0<*>,
    val twelfthCallback: Function1<*, *>,
    val thirteenthCallback: Function4<*, *, *, *, *>,
    val fourteenthCallback: Function1<*, *>,
    val fifteenthCallback: Function4<*, *, *, *, *>,
    val sixteenthCallback: Function2<*, *, *>,
    val seventeenthCallback: Function1<*, *>,
    val eighteenthCallback: Function2<*, *, *>,
    val nineteenthCallback: Function1<*, *>,
    val twentiethCallback: Function2<*, *, *>,
    val twentyFirstCallback: Function4<*, *, *, *, *>,
    val twentySecondCallback: Function1<*, *>,
    val twentyThirdCallback: Function4<*, *, *, *, *>,
    val twentyFourthCallback: Function0<*>,
    val twentyFifthCallback: Function4<*, *, *, *, *>,
    val twentySixthCallback: Function4<*, *, *, *, *>,
    val twentySeventhCallback: Function5<*, *, *, *, *, *>,
    val twentyEighthCallback: Function2<*, *, *>,
    val twentyNinthCallback: Function3<*, *, *, *>,
    val thirtiethCallback: Function2<*, *, *>,
    val thirtyFirstCallback: Function0<*>,
    val trailerViewModel: StorefrontTrailerViewModel,
    val trailerState: State<*>,
    val floatState: ParcelableSnapshotMutableFloatState,
    val videoPlayerController: StorefrontVideoPlayerController,
) : Function3<Any?, Any?, Any?, Any?> {

    // p1 is unused; p2 is the composer and p3 the change flags from the caller.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as ComposerImpl
        val intValue = p3 as Int
        // Masked with 0x11, flags equal to 16 let the composer skip this body; for example, flags
        // 17 carry the force bit and always run.
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.FormFactorAwareStorefrontScreen.<anonymous>.<anonymous>.<anonymous> (StorefrontScreen.kt:234)")
            }
            // This callback is created on the first composition only, because floatState is not a
            // key, so later compositions reuse the first instance.
            var floatCallback = composer.rememberedValue()
            val policy = Composer.Companion.Empty
            if (floatCallback === policy) {
                floatCallback = StorefrontScreenLambda9(floatState, 1)
                composer.updateRememberedValue(floatCallback)
            }
            val function = floatCallback as Function1<*, *>
            val model = trailerViewModel
            // The action is rebuilt whenever trailerViewModel changes; when called, it launches
            // work in that model's viewModelScope.
            val changed = composer.changed(model)
            var resetCallback = composer.rememberedValue()
            if (changed || resetCallback === policy) {
                resetCallback = StorefrontScreenLambda10(model, videoPlayerController, 1)
                composer.updateRememberedValue(resetCallback)
            }
            val function1 = resetCallback as Function0<*>
            val modelChanged = composer.changed(model)
            val state = trailerState
            // changed also records each value in a slot, so both checks must run on every
            // composition to keep slots aligned; the callback is rebuilt when either the model or
            // trailerState differs.
            val changedAny = modelChanged or composer.changed(state)
            var trailerCallback = composer.rememberedValue()
            if (changedAny || trailerCallback === policy) {
                trailerCallback = `StringValuesKt$$ExternalSyntheticLambda0`(17, model, state)
                composer.updateRememberedValue(trailerCallback)
            }
            val function2 = trailerCallback as Function2<*, *, *>
            // Arguments follow the order received: viewState, null for the second parameter,
            // firstCallback through thirtyFirstCallback, and then the three remembered callbacks.
            Objects.StorefrontScreen(
                viewState, null, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback,
                sixthCallback, seventhCallback, eighthCallback, ninthCallback, tenthCallback, eleventhCallback,
                twelfthCallback, thirteenthCallback, fourteenthCallback, fifteenthCallback, sixteenthCallback,
                seventeenthCallback, eighteenthCallback, nineteenthCallback, twentiethCallback, twentyFirstCallback,
                twentySecondCallback, twentyThirdCallback, twentyFourthCallback, twentyFifthCallback,
                twentySixthCallback, twentySeventhCallback, twentyEighthCallback, twentyNinthCallback,
                thirtiethCallback, thirtyFirstCallback, function, function1, function2, composer, 0, 3072
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // When skipping, the previously composed screen is kept as it is.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
