package be.pellatix.tracking

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Google Tag Manager custom variable that serialises an object to a string.
 * The serialisation is handed to the googletagmanager implementation.
 */

@Keep
class SerialisedObjectEventsTransmitter : CustomVariableProvider {

    /**
     * The delegate shares this class's simple name, hence the fully qualified package.
     */
    private val delegate = be.pellatix.tracking.googletagmanager.SerialisedObjectEventsTransmitter()

    override fun getValue(data: Map<String, Any>): String = delegate.getValue(data)
}
