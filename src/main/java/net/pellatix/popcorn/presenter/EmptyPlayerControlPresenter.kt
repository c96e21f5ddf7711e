/*
 * Hides the whole control view, showing the cast icon only while the player is casting.
 */
package net.pellatix.popcorn.presenter

import android.view.View
import net.pellatix.popcorn.view.PlayerControlView

internal object EmptyPlayerControlPresenter : PlayerControlPresenter {
    override fun updateView(view: PlayerControlView): Unit = view.run {
        visibility = View.GONE
        if (player?.isCasting == true) {
            showCastIcon(true)
        } else {
            showCastIcon(false)
        }
    }
}
