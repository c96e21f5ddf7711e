package be.pellatix.lfvp.devsettings.api

/**
 * This class only groups PrivacyInformation and has no members of its own.
 */
public class DeveloperPrivacyInformationProvider {

    /**
     * Data class holding all relevant privacy-related information for debugging and developer settings.
     *
     * - **Publisher Purposes**:
     *   Includes boolean fields indicate consent statuses for personalization,
     *   marketing, and social media.
     *
     * - **TCF (Transparency and Consent Framework) Purposes**:
     *   Boolean fields for each individual TCF purpose as defined by IAB Europe.
     *   These determine consent/legitimate interest across areas like ads personalization,
     *   data storage, and marketing research.
     *
     * - **Raw IAB Consent String**:
     *   The encoded TCF consent string (TC string) read from SharedPreferences,
     *   which encapsulates the user's TCF consent signals.
     *
     * Use `toString()` to render a human-readable summary with emoji indicators.
     */
    public data class PrivacyInformation(
        // CMP (Consent Management Provider) related information
        val iabConsentString: String?,

        // Publisher related purposes
        val hasPersonalisationConsent: Boolean,
        val hasMarketingConsent: Boolean,
        val hasSocialMediaConsent: Boolean,

        // TCF (Transparency and Consent Framework) related purposes
        val tcfPurpose1StorageAndAccessData: Boolean,
        val tcfPurpose2BasicAds: Boolean,
        val tcfPurpose3PersonalizedAdsProfile: Boolean,
        val tcfPurpose4PersonalizedAds: Boolean,
        val tcfPurpose7MeasureAdsPerformance: Boolean,
        val tcfPurpose9MarketingResearch: Boolean,
        val tcfPurpose10ImprovementDataCollection: Boolean,

        // Location consent
        val hasDeviceLocationConsent: Boolean,
    ) {
        /**
         * This replaces the data class's default field listing, so logging the object prints this
         * summary. Only TCF purposes 1, 2, 3, 4, 7, 9 and 10 appear.
         */
        override fun toString(): String {
            // This is a local extension that is visible only inside this toString.
            fun Boolean.toEmoji(): String {
                return if (this) "✅" else "🛑"
            }

            // Every line is joined with a space, so the result is one line, and the blank
            // separator lines add extra spaces. A null consent string prints as "null".
            return """
                <b> TCF Purposes </b>
                ${tcfPurpose1StorageAndAccessData.toEmoji()} TCF 1 Storage and access data
                ${tcfPurpose2BasicAds.toEmoji()} TCF 2 Basic ads
                ${tcfPurpose3PersonalizedAdsProfile.toEmoji()} TCF 3 Personalized ads profile
                ${tcfPurpose4PersonalizedAds.toEmoji()} TCF 4 Personalized ads
                ${tcfPurpose7MeasureAdsPerformance.toEmoji()} TCF 7 Measure ads performance
                ${tcfPurpose9MarketingResearch.toEmoji()} TCF 9 Marketing research
                ${tcfPurpose10ImprovementDataCollection.toEmoji()} TCF 10 Improvement data collection
                
                <b> ExampleCo Purposes </b>
                ${hasPersonalisationConsent.toEmoji()} has personalisation consent
                ${hasMarketingConsent.toEmoji()} has marketing consent
                ${hasSocialMediaConsent.toEmoji()} has social media consent
                ${hasDeviceLocationConsent.toEmoji()} has device Location consent
                
                <b>SharedPreferences 'IABTCF_TCString'</b>
                $iabConsentString
            """.trimIndent().lines().joinToString(separator = " ") { it.trimIndent() }
        }
    }
}
