/*
 * Sets up the player controls for an ad shown while paused. It first applies the VOD layout, then
 * hides the navigation, overlay, episode, resolution and subtitle controls and shows the ad label.
 */
package net.pellatix.popcorn.presenter

import android.view.View

import net.pellatix.popcorn.R
import net.pellatix.popcorn.view.PlayerControlView

internal object PauseAdsPlayerControlPresenter : PlayerControlPresenter {

    override fun updateView(view: PlayerControlView) {
        // This runs first, so every assignment below overrides whatever the VOD layout set for the
        // same control.
        VODPlayerControlPresenter.updateView(view)
        view.replayButton?.visibility = View.GONE
        view.liveView?.visibility = View.GONE
        view.rewindButton?.visibility = View.GONE
        view.forwardButton?.visibility = View.GONE
        view.overlayView?.visibility = View.GONE
        view.overlayBackground?.isEnabled = false
        view.nextEpisodeButton?.visibility = View.GONE
        view.resolutionButton?.visibility = View.GONE
        view.subtitlesButton?.visibility = View.GONE

        view.fullScreenButton?.visibility = when {
            view.playerControlConfig.buttons.showFullscreen -> View.VISIBLE
            else -> View.GONE
        }

        // More info appears only when URLs can be opened and the current ad has a click-through
        // target, so a null player or ad hides it.
        view.adMoreInfo?.visibility = if (view.canOpenUrl && view.player?.currentAd?.clickThrough != null) View.VISIBLE else View.GONE
        view.adLabel?.visibility = View.VISIBLE
        view.adLabel?.text = view.context.getString(R.string.video_player_ad_countdown, "")
    }
}
