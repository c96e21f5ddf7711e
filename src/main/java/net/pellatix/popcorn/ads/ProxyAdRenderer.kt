package net.pellatix.popcorn.ads

import net.pellatix.popcorn.player.Player

/**
 * Implementing this interface lets Popcorn know how to interact with the platform/app Ad Renderer
 */
public interface ProxyAdRenderer {
    /**
     * Whether ads are rendered muted.
     */
    public val isMuted: Boolean

    /**
     * Add a listener to be notified when the advertisement's [ProxyAdRenderer] state changes.
     */
    public fun addProxyAdRendererListener(listener: Listener)

    /**
     * Remove a listener registered with [addProxyAdRendererListener].
     */
    public fun removeProxyAdRendererListener(listener: Listener)

    /**
     * Start the ad with the given [adId].
     */
    public fun startAd(adId: String)

    /**
     * Pause the ad with the given [adId].
     */
    public fun pauseAd(adId: String)

    /**
     * Resume the ad with the given [adId].
     */
    public fun resumeAd(adId: String)

    /**
     * Returns the ad's playhead time
     */
    public fun getAdPlayheadTime(adId: String): Double

    /**
     * Allows ad services to reliably anchor current time.
     *
     * @return The current position of the underlying player.
     */
    public val rawStreamPosition: Double

    /**
     * Allows ad services to reliably anchor start of window.
     *
     * @return The start time of the window where buffered live-content is located, or null.
     */
    public val windowStartTime: Long?

    /**
     * Allows ad services to reliably anchor start of availability.
     *
     * @return The availability start time, or null.
     */
    public val availabilityStartTime: Long?

    interface Listener {
        /**
         * Lets Popcorn know that the current [ad] has failed on loaded or played back.
         */
        fun onAdFailed(ad: Player.Ad)

        /**
         * Lets Popcorn know that the current [ad] has finished playback.
         */
        fun onAdCompleted(ad: Player.Ad)
    }
}
