/*
 * Builds a PrivacyInformation value from the user's current choices. It first refreshes consent
 * through the privacy gate SDK for the given activity. It then pairs the result with the TCF
 * consent string kept in the default shared preferences.
 */
package be.pellatix.streamz.components.privacy

import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import androidx.work.refreshConsent

import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.lfvp.devsettings.api.DeveloperPrivacyInformationProvider

class StreamzCustomVariableProviderRepository(
    val privacyGateSdk: ConsentReadyAwarePrivacyGateSdk,
    // Variant selector; every variant keeps the same SDK.
    i: Int,
) {

    /**
     * Suspends until the consent refresh finishes. The activity is both the SDK's host and the
     * context used to open preferences.
     */
    suspend fun providePrivacyInformation(activity: FragmentActivity): DeveloperPrivacyInformationProvider.PrivacyInformation {
        val consent = privacyGateSdk.refreshConsent(activity)
        // Preferences are read only after refreshConsent returns, so the TCF string includes
        // anything written before then.
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Null when no value is stored under the standard IAB key; it is passed on unchanged.
        val IabTCString = preferences.getString("IABTCF_TCString", null)
        // Every other field is copied one-to-one from the refreshed consent result.
        return DeveloperPrivacyInformationProvider.PrivacyInformation(
            IabTCString = IabTCString,
            personalization = consent.hasPersonalisationConsent,
            marketing = consent.hasMarketingConsent,
            socialMedia = consent.hasSocialMediaConsent,
            tcfPurpose1StorageAndAccessData = consent.tcfPurpose1StorageAndAccessData,
            tcfPurpose2BasicAds = consent.tcfPurpose2BasicAds,
            tcfPurpose3PersonalizedAdsProfile = consent.tcfPurpose3PersonalizedAdsProfile,
            tcfPurpose4PersonalizedAds = consent.tcfPurpose4PersonalizedAds,
            tcfPurpose7MeasureAdsPerformance = consent.tcfPurpose7MeasureAdsPerformance,
            tcfPurpose9MarketingResearch = consent.tcfPurpose9MarketingResearch,
            tcfPurpose10ImprovementDataCollection = consent.tcfPurpose10ImprovementDataCollection,
            hasDeviceLocationConsent = consent.hasDeviceLocationConsent,
        )
    }
}
