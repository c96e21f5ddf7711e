package net.pellatix.popcorn

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters

/**
 * Parameters needed to create a VideoPlayerFragment.
 */
@Parcelize
data class VideoPlayerActivityArgs(
    // pageInformation is used for metric reporting
    val pageInformation: PageInformation? = null,
    // userInformation is used for metric reporting
    val userInformation: UserInformation? = null,
    // playbackConfiguration defines some special properties for the playback
    val playbackConfiguration: PlaybackConfiguration? = null,
    // posterImage will be shown before the video starts playing, if set
    val posterImage: String? = null,
    // if enabled, this will pimp up the fullscreen experience
    val enableOrientationHelper: Boolean = true,
    // either [video] or [videoLoadParameters] should be given. If the player has to load the video, only pass
    // [videoLoadParameters].
    val video: Player.Video? = null,
    // either [video] or [videoLoadParameters] should be given. [videoLoadParameters] triggers the player to load the
    // video.
    val videoLoadParameters: VideoLoadParameters? = null
) : Parcelable
