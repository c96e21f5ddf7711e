package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep

import be.pellatix.tracking.util.toJsonElement

import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Keys are dropped, so {"b": 2, "a": 1} serialises as [1,2].
 */
@Keep
open class SerialisedArrayEventsTransmitter : CustomVariableProvider {

    // Values are serialised in the order of their sorted keys.
    override fun getValue(data: Map<String, Any?>): String =
        data.keys.sorted().map { data[it].toJsonElement() }.toJsonElement().toString()
}
