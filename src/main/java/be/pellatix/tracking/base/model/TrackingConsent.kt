/*
 * Holds a user's tracking consent as nine independent yes/no flags; being a data class, two
 * instances with the same flags are equal, and copy changes one flag while keeping the rest.
 */
package be.pellatix.tracking.base.model

import be.pellatix.tracking.base.annotation.DocumentedCode
import be.pellatix.tracking.base.annotation.InDocumentation

@InDocumentation(DocumentedCode.CLASS_NAME, DocumentedCode.CONSTRUCTOR)
data class TrackingConsent(
    val contentRecommendation: Boolean,
    val socialMediaCookies: Boolean,
    val analytics: Boolean,
    val deviceLocation: Boolean,
    val functional: Boolean,
    val marketing: Boolean,
    val nonPersonalisedAds: Boolean,
    val personalisation: Boolean,
    val targetedAdvertising: Boolean
)
