/*
 * Each property is a read-only String for one error case, so an implementation must supply all
 * eleven texts.
 */
package net.pellatix.popcorn.player

/**
 * The user-facing error texts that [DefaultPlayerExceptionTranslator] picks from.
 */
interface PlayerErrorMessageProvider {
    val genericVideoErrorMessage: String
    val geoBlockedErrorMessage: String
    val networkErrorMessage: String
    val maxAmountOfStreamsMessage: String
    val videoExpiredErrorMessage: String
    val videoPlaybackUnauthorizedMessage: String
    val unsupportedEnvironmentMessage: String
    val vpnBlockedMessage: String
    val maintenanceErrorMessage: String
    val rebootYourPhoneMessage: String
    val playerTooLongInBackgroundMessage: String
}
