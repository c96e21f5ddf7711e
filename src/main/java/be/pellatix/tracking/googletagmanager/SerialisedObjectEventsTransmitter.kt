/*
 * Returns the whole parameter map, keys included, as the string form of the element built by
 * toJsonElement.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep

import be.pellatix.tracking.util.toJsonElement

import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
open class SerialisedObjectEventsTransmitter : CustomVariableProvider {

    override fun getValue(data: Map<String, Any?>): String =
        data.toJsonElement().toString()
}
