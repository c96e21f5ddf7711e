/*
 * Supplies the player's user-facing error texts by reading each one from the given Android
 * Resources on every property access, so nothing is cached and each read reflects that Resources
 * object's current configuration. It implements PlayerErrorMessageProvider, the interface
 * DefaultPlayerExceptionTranslator reads to build the message shown for a failed playback.
 */
package net.pellatix.popcorn.player

import android.content.res.Resources

import net.pellatix.popcorn.R

internal class DefaultPlayerErrorMessageProvider(private val resources: Resources) :
    PlayerErrorMessageProvider {
    override val genericVideoErrorMessage: String
        get() = resources.getString(R.string.video_player_error_generic)

    override val geoBlockedErrorMessage: String
        get() = resources.getString(R.string.video_player_error_geoblocked)

    override val networkErrorMessage: String
        get() = resources.getString(R.string.video_player_error_network)

    override val maxAmountOfStreamsMessage: String
        get() = resources.getString(R.string.video_player_max_amount_streams)

    override val videoExpiredErrorMessage: String
        get() = resources.getString(R.string.video_player_error_expired)

    override val videoPlaybackUnauthorizedMessage: String
        get() = resources.getString(R.string.video_player_error_playback_unauthorized)

    override val unsupportedEnvironmentMessage: String
        get() = resources.getString(R.string.video_player_error_unsupported)

    override val vpnBlockedMessage: String
        get() = resources.getString(R.string.video_player_error_vpn_blocked)

    override val maintenanceErrorMessage: String
        get() = resources.getString(R.string.video_player_error_maintenance)

    /**
     * The translator appends this text as a second line for DRM errors and unknown ExoPlayer
     * playback errors, after the main message.
     */
    override val rebootYourPhoneMessage: String
        get() = resources.getString(R.string.video_player_reboot_your_phone)

    /**
     * Chosen by the translator for the Code.Playback.PlayerNotReusable code.
     */
    override val playerTooLongInBackgroundMessage: String
        get() = resources.getString(R.string.video_player_error_too_long_in_background)
}
