package be.pellatix.tracking

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Google Tag Manager custom variable that is provided with a list of properties with values.
 * The serialisation is handed to the googletagmanager implementation.
 */

@Keep
class SerialisedContextEventsTransmitter : CustomVariableProvider {

    /**
     * Fully qualified because the delegate's simple name is the same as this class's.
     */
    private val delegate = be.pellatix.tracking.googletagmanager.SerialisedContextEventsTransmitter()

    /**
     * Returns whatever string the delegate serialises from the parameters.
     */
    override fun getValue(parameters: Map<String, Any>): String = delegate.getValue(parameters)
}
