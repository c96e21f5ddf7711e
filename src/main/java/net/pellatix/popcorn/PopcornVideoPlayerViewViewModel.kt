package net.pellatix.popcorn

import android.os.Parcelable
import androidx.lifecycle.LiveData
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters
import net.pellatix.popcorn.tracking.Analytics

/**
 * Contract used by PopcornVideoPlayerView. A null playbackInfo makes the view destroy its current
 * player, and a non-null one makes it load that configuration. A null error means there is no
 * error to show. saveInstanceState must return a non-null Parcelable, because the view writes it
 * into its saved state and reads it back with a non-null assertion. restoreInstanceState then
 * receives that same value. The view passes itself as the Analytics.View to every call that takes
 * a view, and retryCallback calls the view's retry with no new parameters.
 */
interface PopcornVideoPlayerViewViewModel {
    /**
     * Represents a view's error state.
     *
     * @param errorMessage: the message describing the error.
     * @param canRetry: can the user retry after this error?
     * @param exception: the underlying error.
     */
    data class Error(
        val errorMessage: String,
        val canRetry: Boolean,
        val exception: PopcornException,
    )

    /**
     * Playback information used within an instance of [PopcornVideoPlayerView].
     *
     * @param video: See [Player.Video]
     * @param pageInformation: See [PageInformation]
     * @param userInformation: See [UserInformation]
     * @param playbackConfiguration: See [PlaybackConfiguration]
     */
    data class PlaybackInformation(
        val video: Player.Video,
        val pageInformation: PageInformation,
        val userInformation: UserInformation,
        val playbackConfiguration: PlaybackConfiguration?,
    )

    /** The current playback information if any. */
    val playbackInfo: LiveData<PlaybackInformation?>

    /** The current error if any. */
    val error: LiveData<Error?>

    /**
     * Will cleanup the [PopcornVideoPlayerViewViewModel]'s internal resources.
     */
    fun cleanup()

    /**
     * Loads the metadata of the provided video.
     *
     * @param videoLoadParameters See [VideoLoadParameters]
     * @param pageInformation See [PageInformation]
     * @param userInformation See [UserInformation]
     * @param playbackConfiguration See [PlaybackConfiguration]
     * @param view See [Analytics.View]
     */
    fun load(
        videoLoadParameters: VideoLoadParameters,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        playbackConfiguration: PlaybackConfiguration?,
        view: Analytics.View,
    )

    /**
     * Handler to call when the player view is paused.
     */
    fun onPause()

    /**
     * Handler to call when the player has been destroyed.
     *
     * @param view See [Analytics.View]
     * @param player The destroyed [Player]
     */
    fun onPlayerDestroyed(view: Analytics.View, player: Player)

    /**
     * Handler to call when the player is not reusable.
     *
     * @param view See [Analytics.View]
     */
    fun onPlayerNotReusable(view: Analytics.View)

    /**
     * Handler to call when the player view has encountered a [PopcornException].
     *
     * @param exception See [PopcornException]
     * @param view See [Analytics.View]
     * @param playerPosition The position of the player stream if it exists
     * @param isPlayingAds Is set to true if the current video stream is an ad stream
     * @param retryCallback The method to call when the user requests to retry video playback
     */
    fun onPopcornException(
        exception: PopcornException,
        view: Analytics.View,
        playerPosition: Double?,
        isPlayingAds: Boolean?,
        retryCallback: (() -> Unit)?,
    )

    /**
     * Handler to call when the player view is resumed.
     */
    fun onResume()

    /**
     * Restores the view model's internal state from the provided
     * [Parcelable].
     *
     * @param state See [Parcelable]
     */
    fun restoreInstanceState(state: Parcelable)

    /**
     * Retries playback.
     * If [newVideoLoadParameters] is supplied, this will be taken as the new video to load.
     *
     * @param view See [Analytics.View]
     * @param newVideoLoadParameters See [VideoLoadParameters]
     */
    fun retry(view: Analytics.View, newVideoLoadParameters: VideoLoadParameters? = null)

    /**
     * Saves the view model's internal state into a [Parcelable].
     *
     * @return The [Parcelable]
     */
    fun saveInstanceState(): Parcelable
}
