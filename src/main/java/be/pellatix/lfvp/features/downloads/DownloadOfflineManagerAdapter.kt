/*
 * Exposes the isOffline method of an OfflineManagerLambda0 as a function delegate, so adapters are
 * equal and hash alike exactly when their delegates are.
 */
package be.pellatix.lfvp.features.downloads

import be.pellatix.lfvp.features.offline.OfflineManagerLambda0
import kotlin.jvm.internal.FunctionAdapter

class DownloadOfflineManagerAdapter(private val tmp0: OfflineManagerLambda0) : FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return tmp0::isOffline
        }

        override fun equals(other: Any?): Boolean {
            if (other is DownloadOfflineManagerAdapter) {
                // Equality compares bound references to isOffline, so it depends on the wrapped
                // receiver.
                return getFunctionDelegate() == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }
