/*
 * Wraps the bound reference service::fetchPlayable so that adapters built on the same
 * AndroidRequestService instance count as equal and hash alike.
 */
package be.pellatix.lfvp.playable

import coil3.request.AndroidRequestService
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter that enables us to compare the [AndroidRequestService.fetchPlayable] function
 */
class PlayableRepositoryFunctionAdapter(private val service: AndroidRequestService) : FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = service::fetchPlayable

    override fun equals(other: Any?): Boolean {
        // Equality depends on the bound reference, so adapters over different service instances
        // are unequal.
        if (other is PlayableRepositoryFunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
