package net.pellatix.popcorn.util

import androidx.lifecycle.ViewModel
import net.pellatix.popcorn.player.Player

/**
 * Holds the [Player] of a fragment across its view's recreation (see [enablePlayerRestoration]).
 */
internal class PlayerStateRestorationViewModel : ViewModel() {
    var player: Player? = null
}
