/*
 * Adapts the bound suspend reference target::shouldNavigateToOfflineMode so that adapters over the
 * same target compare equal and hash alike.
 */
package be.pellatix.lfvp.components.errorhandling

import be.pellatix.lfvp.features.offline.ShouldNavigateToOfflineMode
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

// Wraps the bound suspend reference target::shouldNavigateToOfflineMode; equality follows the referenced function.
class ShouldNavigateToOfflineModeFunctionAdapter(val target: ShouldNavigateToOfflineMode) :
    FunctionAdapter {
    /**
     * Arity is 1 because the suspend function's JVM signature takes the Continuation as its only
     * parameter and returns Object.
     */
    override fun getFunctionDelegate(): Function<*> = FunctionReferenceImpl(
        1,
        target,
        ShouldNavigateToOfflineMode::class.java,
        "shouldNavigateToOfflineMode",
        "shouldNavigateToOfflineMode(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    )

    override fun equals(other: Any?) =
        other is ShouldNavigateToOfflineModeFunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Hashes the delegate, matching what equals compares.
     */
    override fun hashCode() = functionDelegate.hashCode()
}
