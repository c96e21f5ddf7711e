/*
 * Requests the app set ID and scope once, at construction, and exposes them as mutable properties.
 */
package be.pellatix.tracking.util

import android.content.Context
import com.google.android.gms.appset.AppSet

internal class AppSetIdProvider(context: Context) {
    /**
     * Null until the asynchronous success listener runs, and never set if the request fails.
     */
    var appSetId: String? = null
    var appSetScope: Int? = null

    init {
        val client = AppSet.getClient(context)
        client.appSetIdInfo.addOnSuccessListener { info ->
            appSetId = info.id
            appSetScope = info.scope
        }
    }
}
