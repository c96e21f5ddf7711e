/*
 * Chooses the transition for an animated navigation change. Id 0 inspects the target entry and
 * returns an EnterTransitionImpl; any other id inspects the initial entry and returns an
 * ExitTransitionImpl. Both sides pick between the two stored transition functions using the
 * navigator's isPop flag and the extra Boolean state in f$3.
 */
package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.EnterTransitionImpl
import androidx.compose.animation.ExitTransitionImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import kotlin.math.MathKt

class `NavHostKt$$ExternalSyntheticLambda9`(
    @JvmField val `f$0`: ComposeNavigator?,
    @JvmField val `f$1`: Function1<Any?, Any?>?,
    @JvmField val `f$2`: Function1<Any?, Any?>?,
    @JvmField val `f$3`: MutableState<*>?,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    override fun invoke(scope: Any?): Any? {
        val state: State<*>? = this.`f$3`
        val transition = this.`f$2`
        val popTransition = this.`f$1`
        val navigator = this.`f$0`
        // The scope is cast before branching, so a scope of any other type fails for every id.
        val scopeImpl = scope as AnimatedContentTransitionScopeImpl
        return when (this.`$r8$classId`) {
            0 -> {
                // The target entry's destination must be a ComposeNavigator.Destination; otherwise
                // the cast throws before any transition is chosen.
                val destination = (scopeImpl.targetState as NavBackStackEntry).destination as ComposeNavigator.Destination
                // f$2 is used only when both flags are false. If either isPop or the state is
                // true, f$1 is used instead. For example, isPop false with state true still takes
                // f$1.
                if (!(navigator!!.isPop.value as Boolean) && !(state!!.value as Boolean)) {
                    // The hierarchy is walked without using its entries
                    for (parent in MathKt.getHierarchy(destination)) {
                    }
                    transition!!.invoke(scopeImpl) as EnterTransitionImpl?
                } else {
                    for (parent in MathKt.getHierarchy(destination)) {
                    }
                    popTransition!!.invoke(scopeImpl) as EnterTransitionImpl?
                }
            }
            else -> {
                // Mirrors the enter side but reads initialState, the entry being left, and casts
                // the chosen function's result to ExitTransitionImpl.
                val destination = (scopeImpl.initialState as NavBackStackEntry).destination as ComposeNavigator.Destination
                if (!(navigator!!.isPop.value as Boolean) && !(state!!.value as Boolean)) {
                    for (parent in MathKt.getHierarchy(destination)) {
                    }
                    transition!!.invoke(scopeImpl) as ExitTransitionImpl?
                } else {
                    for (parent in MathKt.getHierarchy(destination)) {
                    }
                    popTransition!!.invoke(scopeImpl) as ExitTransitionImpl?
                }
            }
        }
    }
}
