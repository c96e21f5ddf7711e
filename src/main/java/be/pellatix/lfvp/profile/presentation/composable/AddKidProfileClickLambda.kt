/*
 * Adapts a (Constraints) -> Unit callback into a no-argument click handler that, on invocation,
 * passes the constraints of the captured AddKidProfile item to that callback.
 */
package be.pellatix.lfvp.profile.presentation.composable

import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState.Profiles.AddKidProfile

class AddKidProfileClickLambda(
    val classId: Int,
    val addKidProfile: AddKidProfile,
    val onAddKidProfileClicked: (Constraints) -> Unit,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Every classId branch does the same work, so 0 (compact shortcut), 1 (medium shortcut)
        // and any other value all forward addKidProfile.constraints.
        when (classId) {
            0 -> {
                val constraints = addKidProfile.constraints
                onAddKidProfileClicked.invoke(constraints)
            }
            1 -> {
                val constraints = addKidProfile.constraints
                onAddKidProfileClicked.invoke(constraints)
            }
            else -> {
                val constraints = addKidProfile.constraints
                onAddKidProfileClicked.invoke(constraints)
            }
        }
        // Returning Unit lets the object serve as a Function0<Any?> click parameter.
        return Unit
    }
}
