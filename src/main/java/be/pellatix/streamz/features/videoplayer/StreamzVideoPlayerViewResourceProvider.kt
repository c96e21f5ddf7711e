/*
 * Maps the player controls' icon and description slots to this brand's resource ids.
 */
package be.pellatix.streamz.features.videoplayer

import be.garnolin.streamz.R
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.VideoPlayerViewResourceProvider

/** The Streamz icons and descriptions of the player controls. */
object StreamzVideoPlayerViewResourceProvider : VideoPlayerViewResourceProvider {
    override val backToStartIcon: Int = R.drawable.ic_streamz_replay
    /**
     * The live dot drawable is also the storefront's dot icon.
     */
    override val backToLiveIcon: Int = R.drawable.ic_streamz_live_dot
    override val seekToStartDescription: Int = R.string.player_replay
    override val seekToLiveDescription: Int = R.string.player_live
    override val settingsIcon: Int = R.drawable.ic_streamz_settings
    override val resolutionsButtonContentDescription: Int = R.string.player_resolutions
    /**
     * Reuses the settings drawable rather than a separate subtitles icon.
     */
    override val subtitlesIcon: Int = R.drawable.ic_streamz_settings
    /**
     * The subtitles button's description is the audio string.
     */
    override val subtitlesButtonContentDescription: Int = R.string.player_audio
}
