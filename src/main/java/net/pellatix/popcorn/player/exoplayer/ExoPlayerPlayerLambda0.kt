package net.pellatix.popcorn.player.exoplayer

import net.pellatix.popcorn.player.Player

// Synthetic class
internal class ExoPlayerPlayerLambda0 public constructor(
    private val ad: Player.Ad,
    private val id: Int,
) : Function1<Any?, Unit> {
    /**
     * Id 0 forwards through forwardAd, any other id through forwardAdAlt; an argument that is not
     * a Player.Listener throws ClassCastException.
     */
    public override fun invoke(listener: Any?) {
        when (id) {
            0 -> ExoPlayerPlayer.forwardAd(ad, listener as Player.Listener)
            else -> ExoPlayerPlayer.forwardAdAlt(ad, listener as Player.Listener)
        }
    }
}
