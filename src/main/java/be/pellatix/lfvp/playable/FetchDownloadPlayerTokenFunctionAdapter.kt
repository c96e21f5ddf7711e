/*
 * Wraps the bound reference dns::fetchDownloadPlayerToken so that two adapters over the same
 * LfvpDns instance compare equal and share a hash code, since equals and hashCode both go through
 * functionDelegate.
 */
package be.pellatix.lfvp.playable

import be.pellatix.lfvp.network.LfvpDns
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter that enables us to compare the [LfvpDns.fetchDownloadPlayerToken] function
 */
class FetchDownloadPlayerTokenFunctionAdapter(private val dns: LfvpDns) : FunctionAdapter {
    /**
     * A new reference is built on each read, but bound references to the same function on the same
     * receiver are equal.
     */
    override val functionDelegate: Function<*>
        get() = dns::fetchDownloadPlayerToken

    override fun equals(other: Any?): Boolean {
        if (other is FetchDownloadPlayerTokenFunctionAdapter && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
