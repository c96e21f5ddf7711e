/*
 * Sorts a media3 PlaybackException into a PlayerError.Playback category by its errorCode and keeps
 * that code in the result. Any code that no branch lists falls through to Generic.
 */
package be.pellatix.lfvp.libs.player.domain

import androidx.media3.common.PlaybackException

/**
 * Example: code 2003 falls in 2000..2008 and gives Network(2003), while 7000 matches no branch and
 * gives Generic(7000).
 */
internal fun map(e: PlaybackException): PlayerError.Butter = when (e.errorCode) {
    1000, 1001, 1002, 1004 -> PlayerError.Playback.Generic(e.errorCode)
    1003 -> PlayerError.Playback.Network(e.errorCode) // Timeout
    in 2000..2008 -> PlayerError.Playback.Network(e.errorCode) // Network Error
    in 3001..3004 -> PlayerError.Playback.Parsing(e.errorCode) // Parsing Error
    in 4001..4005 -> PlayerError.Playback.Decoding(e.errorCode) // Decoding Error
    5001, 5002 -> PlayerError.Playback.Decoding(e.errorCode) // Audio track Error
    5003, 5004 -> PlayerError.Playback.Generic(e.errorCode)
    in 6000..6008 -> PlayerError.Playback.Generic(e.errorCode) // Drm Error
    else -> PlayerError.Playback.Generic(e.errorCode)
}
