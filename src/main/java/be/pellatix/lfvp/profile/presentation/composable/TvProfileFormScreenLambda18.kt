/*
 * Packs two unrelated composable contents into one class: the profile form's current step and the
 * reactivate-device wizard. A private constructor stores a classId plus twelve untyped slots. Two
 * public constructors fill those slots with different meanings, using classId 0 for the profile
 * step and 1 for the wizard. invoke switches on classId and casts each slot back to the type its
 * constructor stored, so what a slot means depends on which constructor built the instance.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import be.pellatix.lfvp.limit.account.sharing.presentation.ReactivateDeviceViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.ReactivateDeviceWizardFragmentLambda2
import be.pellatix.lfvp.limit.account.sharing.presentation.SlidyWizardStep
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

/**
 * Either recomposes [CurrentProfileStep] (classId 0) or renders the reactivate-device wizard content (classId 1);
 * both variants share the same fields.
 */
internal class TvProfileFormScreenLambda18 private constructor(
    private val classId: Int,
    private val step: Any,
    private val state: Any,
    private val onStepFirst: Function0<Unit>,
    private val onStepSecond: Function0<Unit>,
    private val onThird: Function1<Any?, Unit>,
    private val onFourth: Function0<Unit>,
    private val onFifth: Function3<Any?, Any?, Any?, Unit>,
    private val onSixth: Function<Unit>,
    private val onSeventh: Function<Unit>,
    private val onEighth: Function0<Unit>,
    private val onNinth: Function<Unit>,
    private val requester: Any
) {
    /**
     * Wizard variant, with slots filled positionally: step holds wizardState, state holds onAction
     * and requester holds onTenth, while the other callbacks land in the slots of the same name.
     */
    constructor(
        wizardState: ReactivateDeviceViewModel.State,
        onStepFirst: Function0<Unit>,
        onAction: Function2<Any?, Any?, Unit>,
        onStepSecond: Function0<Unit>,
        onFourth: Function0<Unit>,
        onFifth: Function3<Any?, Any?, Any?, Unit>,
        onThird: Function1<Any?, Unit>,
        onSixth: Function2<Any?, Any?, Unit>,
        onEighth: Function0<Unit>,
        onSeventh: Function0<Unit>,
        onNinth: Function0<Unit>,
        onTenth: Function0<Unit>
    ) : this(
        1, wizardState, onAction, onStepFirst, onStepSecond, onThird, onFourth, onFifth, onSixth, onSeventh,
        onEighth, onNinth, onTenth
    )

    /**
     * Profile variant, where each argument lands in the slot of the same name, in
     * CurrentProfileStep's order. changed is accepted but not stored.
     */
    constructor(
        step: ProfileFormStep,
        state: ProfileForm.State,
        onStepFirst: Function0<Unit>,
        onStepSecond: Function0<Unit>,
        onThird: Function1<Any?, Unit>,
        onFourth: Function0<Unit>,
        onFifth: Function3<Any?, Any?, Any?, Unit>,
        onSixth: Function1<Any?, Unit>,
        onSeventh: Function1<Any?, Unit>,
        onEighth: Function0<Unit>,
        onNinth: Function1<Any?, Unit>,
        requester: FocusRequester,
        changed: Int
    ) : this(
        0, step, state, onStepFirst, onStepSecond, onThird, onFourth, onFifth, onSixth, onSeventh, onEighth, onNinth,
        requester
    )

    /**
     * The unchecked casts hold only when classId matches the constructor that filled the slots. A
     * mismatch fails with ClassCastException when a cast runs.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (classId) {
            // The stored values are passed back in the order they were received, so this branch
            // re-invokes CurrentProfileStep unchanged.
            0 -> CurrentProfileStep(
                step as ProfileFormStep,
                state as ProfileForm.State,
                onStepFirst,
                onStepSecond,
                onThird,
                onFourth,
                onFifth,
                onSixth as Function1<Any?, Unit>,
                onSeventh as Function1<Any?, Unit>,
                onEighth,
                onNinth as Function1<Any?, Unit>,
                requester as FocusRequester
            )
            else -> {
                // Only currentStep is read from the wizard state; it drives SlidyWizardStep, which
                // fills the whole space.
                val wizardState = step as ReactivateDeviceViewModel.State
                // The content lambda builds a fresh ReactivateDeviceWizardFragmentLambda2 each
                // time it runs, then invokes it with the lambda's receiver and the step it is
                // given. Its arguments are read from the slots in a different order than they were
                // stored, with onAction coming back out of state and onTenth out of requester.
                SlidyWizardStep(wizardState.currentStep, Modifier.fillMaxSize()) { currentStep ->
                    ReactivateDeviceWizardFragmentLambda2(
                        onStepFirst,
                        state as Function2<Any?, Any?, Unit>,
                        onStepSecond,
                        onFourth,
                        onFifth,
                        onThird,
                        onSixth as Function2<Any?, Any?, Unit>,
                        onEighth,
                        onSeventh as Function0<Unit>,
                        onNinth as Function0<Unit>,
                        requester as Function0<Unit>
                    )(this, currentStep)
                }
            }
        }
    }
}
