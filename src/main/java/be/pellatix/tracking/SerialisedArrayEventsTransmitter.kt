package be.pellatix.tracking

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Google Tag Manager custom variable that is provided with a single list, serialised to a string.
 * The serialisation is handed to the googletagmanager implementation.
 */

@Keep
class SerialisedArrayEventsTransmitter : CustomVariableProvider {

    /**
     * Fully qualified because the delegate has the same simple name in another package.
     */
    private val delegate = be.pellatix.tracking.googletagmanager.SerialisedArrayEventsTransmitter()

    /**
     * Passes the Tag Manager data map through unchanged.
     */
    override fun getValue(data: Map<String, Any>): String = delegate.getValue(data)
}
