/*
 * Reports to Tag Manager the tracking consent the consent manager gives for the "name" parameter,
 * as text, falling back to "false" when no manager or no String name is available.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep

import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.consent.ConsentManager

import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
class TrackingConsentProvider(
    private val consentManager: ConsentManager? = InitConfigHandler.INSTANCE?.consentManager
) : CustomVariableProvider {

    override fun getValue(parameters: Map<String, Any?>): String {
        if (consentManager == null) {
            return "false"
        }

        val name = parameters["name"] as? String ?: return "false"
        return consentManager.getTrackingConsent(name).toString()
    }
}
