/*
 * Turns a PopcornException into the one string shown to the user: a main message chosen by owner
 * and code, then the exception's own message in parentheses and, for some codes, a second line
 * from rebootYourPhoneMessage. All texts come from the injected PlayerErrorMessageProvider, so the
 * class holds no state and only chooses which property to read.
 */
package net.pellatix.popcorn.player

import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.exception.RequestException

internal class DefaultPlayerExceptionTranslator(private val errorMessageProvider: PlayerErrorMessageProvider) :
    PlayerExceptionTranslator {

    // Maps the backend's rest codes to user-facing messages
    private fun getButterErrorTranslation(exception: PopcornException): String =
        when (exception.rest) {
            RequestException.GEOBLOCKED -> errorMessageProvider.geoBlockedErrorMessage
            RequestException.VPN_BLOCKED -> errorMessageProvider.vpnBlockedMessage
            RequestException.MAINTENANCE -> errorMessageProvider.maintenanceErrorMessage
            RequestException.VIDEO_NO_LONGER_AVAILABLE -> errorMessageProvider.videoExpiredErrorMessage
            RequestException.MAX_AMOUNT_STREAMS -> errorMessageProvider.maxAmountOfStreamsMessage
            RequestException.VIDEO_PLAYBACK_UNAUTHORIZED -> errorMessageProvider.videoPlaybackUnauthorizedMessage
            else -> if (exception.code is Code.Network) errorMessageProvider.networkErrorMessage else errorMessageProvider.genericVideoErrorMessage
        }

    /**
     * Order matters: a BUTTER-owned exception is resolved by its rest code first, so a BUTTER DRM
     * error gets a rest-based or generic text, not the unsupported-environment one.
     */
    override fun getPlayerExceptionTranslation(exception: PopcornException): String {
        val errorMessage = exception.message
        val genericMessage =
            if (exception.owner == Owner.BUTTER) getButterErrorTranslation(exception)
            else if (exception.code is Code.Drm) errorMessageProvider.unsupportedEnvironmentMessage
            else if (exception.code is Code.Network) errorMessageProvider.networkErrorMessage
            else if (exception.code is Code.Playback.PlayerNotReusable) {
                errorMessageProvider.playerTooLongInBackgroundMessage
            } else errorMessageProvider.genericVideoErrorMessage

        // This check ignores owner, so a DRM error from any owner still gets the extra line.
        val codeSpecificMessage: String? =
            if (exception.code is Code.Drm || exception.code is Code.Playback.ExoPlayerUnknownPlaybackException) {
                errorMessageProvider.rebootYourPhoneMessage
            } else null

        // With main text G, message "timeout" and a DRM code, the result is "G (timeout)" plus a
        // newline and the reboot text; otherwise it is just "G (timeout)".
        return "$genericMessage (${errorMessage})${codeSpecificMessage?.let { "\n$it" } ?: ""}"
    }
}
