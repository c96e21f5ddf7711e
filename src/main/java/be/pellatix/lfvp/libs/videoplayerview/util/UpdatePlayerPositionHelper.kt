package be.pellatix.lfvp.libs.videoplayerview.util

import net.pellatix.popcorn.player.Player

/** Listens to the player to save the watch position; cleanUp stops any pending report. */
interface UpdatePlayerPositionHelper : Player.Listener {
    fun cleanUp()
}
