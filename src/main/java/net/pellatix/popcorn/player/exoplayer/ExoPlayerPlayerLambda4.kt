package net.pellatix.popcorn.player.exoplayer

import net.pellatix.popcorn.player.Player

// Synthetic class
internal class ExoPlayerPlayerLambda4 public constructor(
    private val adBreak: Player.AdBreak,
    private val id: Int,
) : Function1<Any?, Unit> {
    /**
     * Id 0 forwards through forwardAdBreak, any other id through forwardAdBreakAlt; an argument
     * that is not a Player.Listener throws ClassCastException.
     */
    public override fun invoke(listener: Any?) {
        when (id) {
            0 -> ExoPlayerPlayer.forwardAdBreak(adBreak, listener as Player.Listener)
            else -> ExoPlayerPlayer.forwardAdBreakAlt(adBreak, listener as Player.Listener)
        }
    }
}
