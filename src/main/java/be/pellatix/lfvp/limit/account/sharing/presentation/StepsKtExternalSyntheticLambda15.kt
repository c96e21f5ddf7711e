/*
 * Gives the sign of a slide offset for an animated change between wizard steps, based on the
 * ordinals of the initial and target WizardStep.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.animation.AnimatedContentTransitionScopeImpl

class StepsKtExternalSyntheticLambda15(
    @JvmField val scope: AnimatedContentTransitionScopeImpl<*>,
    @JvmField val variant: Int,
) : Function1<Any?, Any?> {

    // Flips the slide offset depending on whether the wizard moves back or forward.
    override fun invoke(p1: Any?): Any? {
        val offset = p1 as Int
        return when (variant) {
            // Variant 0 negates when moving to an earlier step, and variant 1 negates when staying
            // or moving later. For example, going from ordinal 2 to 1 gives -offset for variant 0
            // and +offset for variant 1, so the two variants always return opposite signs.
            0 -> if ((scope.targetState as WizardStep).ordinal < (scope.initialState as WizardStep).ordinal) -offset else offset
            else -> if ((scope.targetState as WizardStep).ordinal >= (scope.initialState as WizardStep).ordinal) -offset else offset
        }
    }
}
