package net.pellatix.popcorn.view

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.pellatix.popcorn.player.Player

/**
 * Overlays can be used to display information over the view that the [PlayerView] renders the video to.
 *
 * In most cases just overriding the relevant [Player.Listener] methods and using them
 * to adjust the views' contents should be all you need.
 */
abstract class Overlay(
    /**
     * Return an [OverlayType] that indicates the visibility of this Overlay.
     * There are two types:
     *  [OverlayType.ONLY_WHEN_PLAYING] -> These are only visible when the controls are also visible.
     *  [OverlayType.ALWAYS] -> These are always visible.
     */
    val overlayType: OverlayType
) : Player.Listener {
    /**
     * Return true if you want this overlay to be displayed during the playing of advertisements.
     */
    open val showDuringAds: Boolean get() = false

    /**
     * Inflate a layout to display for this overlay. Often you will want to set visibility, focus,
     * background, etc. on your root view to configure it properly.
     */
    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    /**
     * An implementation of this method will be given the [Player] object currently being used by this SDK.
     */
    open var player: Player? = null

    /**
     * An implementation of this method will be called with the configuration of the current **content** video.
     */
    open fun onConfigurationChanged(video: Player.Video) {}

    /**
     * An implementation of this method will be given a [KeyEvent].
     * If the overlay wants to consume this event you should return true.
     */
    open fun handleKeyEvent(event: KeyEvent): Boolean = false

    /**
     * An implementation of this method will be called with boolean values
     * If the visibility of the controls changes.
     * In addition, it will also reveal if the controls are currently being used to display an ad
     */
    open fun onControlsVisibilityChanged(isVisible: Boolean, isShowingAnAd: Boolean) {}

    /**
     * This enum will be used for making distinction between two types.
     * Overlays that are only visible during playback and overlays which are visible at all times.
     */
    enum class OverlayType {
        /**
         * ONLY_WHEN_PLAYING follows the visibility of the controls. ALWAYS ignores it.
         */
        ONLY_WHEN_PLAYING, ALWAYS
    }
}
