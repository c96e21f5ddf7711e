/*
 * Returns the consent's hasTargetedAdvertisingConsent to Tag Manager as a custom variable string,
 * or "null" when the provider, SDK or consent is absent.
 */
package be.pellatix.streamz.domain.analytics

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

import timber.log.Timber

@Keep
class IsTargetedAdvertisingConsentGiven: CustomVariableProvider {
    override fun getValue(map: MutableMap<String, Any>): String {
        if (consentDataProvider == null) {
            Timber.e("ANALYTICS! Custom Tag functions were not correctly configured")
        }
        // Any null along the chain short-circuits the chain, giving the text "null" rather than an
        // exception.
        return (consentDataProvider?.privacyGateSdk?.consent?.hasTargetedAdvertisingConsent).toString()
    }
}
