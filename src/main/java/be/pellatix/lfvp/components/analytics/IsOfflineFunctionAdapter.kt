/*
 * Adapts the bound reference offlineManager::isOffline so that two adapters over the same
 * OfflineManager compare equal and hash alike.
 */
package be.pellatix.lfvp.components.analytics

import be.pellatix.lfvp.features.offline.OfflineManager
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

// Wraps the bound reference offlineManager::isOffline; equality follows the referenced function.
class IsOfflineFunctionAdapter(val handler: OfflineManager) :
    FunctionAdapter {
    /**
     * Builds a new reference on each call: zero arity, bound to handler, naming isOffline with a
     * boolean return.
     */
    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(0, handler, OfflineManager::class.java, "isOffline", "isOffline()Z", 0)

    override fun equals(other: Any?) =
        other is IsOfflineFunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
