/*
 * Defines default consent values and turns consent into the flat key map used by tracking. Maps in
 * the old scheme have their keys renamed to the new names, and TrackingConsent objects are
 * flattened directly. Both conversions force has_given_consent, is_functional and is_analytics to
 * true.
 */
package be.pellatix.tracking.consent

import be.pellatix.tracking.base.model.TrackingConsent

val consentDefaultsMap: Map<String, Any> = mapOf(
    "has_given_consent" to false,
    "is_functional" to true,
    "is_analytics" to true,
    "is_personalisation" to false,
    "is_marketing" to false,
    "is_social_media" to false,
    "is_targeted_advertising" to false,
    "is_non_personalised_ads" to false,
    "is_device_location" to false,
    "is_online_gambling_ads" to false
)

/**
 * The consentSchemeMapping map will map a key from the list of accepted Values of
 * the Privacy consent context schema v1-0-5 to the list of accepted Values of schema v2-0-1
 */
val consentSchemeMapping_1_0_5_to_2_0_1 = mapOf(
    "functional" to "is_functional",
    "analytics" to "is_analytics",
    "personalisation" to "is_personalisation",
    "marketing" to "is_marketing",
    "socialMedia" to "is_social_media",
    "targetedAdvertising" to "is_targeted_advertising",
    "nonPersonalisedAds" to "is_non_personalised_ads",
    "advertising1" to null,
    "advertising2" to null,
    "advertising3" to null,
    "advertising4" to null,
    "advertising7" to null,
    "advertising9" to null,
    "advertising10" to null,
    "deviceLocation" to "is_device_location",
    "onlineGamblingAds" to "is_online_gambling_ads",
)

fun Map<String, Boolean>.mapPrivacyConsentSchemeToNewest(): Map<String, Boolean?> {

    val newConsentMap: MutableMap<String, Boolean?> = mutableMapOf()

    // Keys mapped to null (the advertising entries) and unknown keys are dropped. For example,
    // {"marketing" to true, "advertising1" to true} yields only is_marketing = true at this point.
    for ((key, value) in this) {
        consentSchemeMapping_1_0_5_to_2_0_1[key]?.let { mappedKey -> newConsentMap[mappedKey] = value }
    }

    // Each new key still absent is filled from the input under that same new name, or with false,
    // so the result holds every non-null target key.
    consentSchemeMapping_1_0_5_to_2_0_1.values
        .filterNotNull()
        .filterNot { it in newConsentMap }
        .forEach {
            val cleanValue = this[it] ?: false
            newConsentMap[it] = cleanValue
        }

    // These are set after the copy, so the three stay true even when the input said false.
    newConsentMap["has_given_consent"] = true
    newConsentMap["is_functional"] = true
    newConsentMap["is_analytics"] = true

    return newConsentMap
}


fun TrackingConsent.toConsentMap(): Map<String, Boolean> =
    mapOf(
        "has_given_consent" to true,
        "is_functional" to true,
        "is_analytics" to true,
        "is_personalisation" to personalisation,
        "is_marketing" to marketing,
        "is_social_media" to socialMediaCookies,
        "is_targeted_advertising" to targetedAdvertising,
        "is_non_personalised_ads" to nonPersonalisedAds,
        "is_device_location" to deviceLocation,
        "is_online_gambling_ads" to contentRecommendation,
    )
