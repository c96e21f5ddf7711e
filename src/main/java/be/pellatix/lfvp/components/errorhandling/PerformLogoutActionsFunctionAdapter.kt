/*
 * Adapts the bound reference repo::performLogoutActions so that adapters over the same repository
 * compare equal and hash alike.
 */
package be.pellatix.lfvp.components.errorhandling

import be.pellatix.lfvp.libs.player.network.DefaultVideoRepo
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

// Wraps the bound reference repo::performLogoutActions; equality follows the referenced function.
class PerformLogoutActionsFunctionAdapter(val repo: DefaultVideoRepo) : FunctionAdapter {
    /**
     * Each read builds a new zero-arity reference to the void performLogoutActions, bound to repo.
     */
    override val functionDelegate: Function<*>
        get() = FunctionReferenceImpl(
            0, repo, DefaultVideoRepo::class.java, "performLogoutActions", "performLogoutActions()V", 0
        )

    override fun equals(other: Any?) =
        other is PerformLogoutActionsFunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
