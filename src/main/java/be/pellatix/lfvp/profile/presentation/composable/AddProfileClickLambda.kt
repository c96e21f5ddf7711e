/*
 * Wraps a (ProfileFormType, Constraints) -> Unit callback as a parameterless click handler. On
 * each invocation it reads the type and constraints from the captured AddProfile, hands both to
 * the callback and returns Unit.
 */
package be.pellatix.lfvp.profile.presentation.composable

import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState.Profiles.AddProfile

class AddProfileClickLambda(
    val onAddProfileClicked: (ProfileFormType, Constraints) -> Unit,
    val addProfile: AddProfile,
    val classId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // classId selects one of the merged call sites; all of them forward the form type and constraints
        when (classId) {
            0 -> {
                val profile = addProfile
                // The type and constraints are read from addProfile on every click rather than
                // stored in fields of this class, so the callback receives what that AddProfile
                // holds at click time.
                val type = profile.type
                val constraints = profile.constraints
                onAddProfileClicked.invoke(type, constraints)
            }
            1 -> {
                val profile = addProfile
                val type = profile.type
                val constraints = profile.constraints
                onAddProfileClicked.invoke(type, constraints)
            }
            else -> {
                val profile = addProfile
                val type = profile.type
                val constraints = profile.constraints
                onAddProfileClicked.invoke(type, constraints)
            }
        }
        // Unit is returned whichever branch ran, which matches the Function0<Any?> contract
        // expected by click parameters.
        return Unit
    }
}
