/*
 * Hands the Tag Manager parameters to the tracking SDK to build a context string and returns it as
 * the variable's value.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep

import be.pellatix.tracking.TrackingSDK
import be.pellatix.tracking.config.InitConfigHandler

import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
open class SerialisedContextEventsTransmitter(
    private val sdk: TrackingSDK? = InitConfigHandler.INSTANCE?.trackingSDK
) : CustomVariableProvider {

    /**
     * With no SDK, the result is an empty string rather than null.
     */
    override fun getValue(parameters: Map<String, Any?>): String =
        sdk?.buildContext(parameters).orEmpty()
}
