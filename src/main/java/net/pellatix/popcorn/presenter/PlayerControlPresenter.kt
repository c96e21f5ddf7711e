/*
 * Defines the contract for presenters that push player state into a PlayerControlView through
 * updateView, with a Factory that picks one per player and control mode. Default helpers toggle
 * the cast menu item on every cast sender, report focus with a null view counting as focused, and
 * move focus to the replay, play or pause button.
 */
package net.pellatix.popcorn.presenter

import android.view.View

import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.view.PlayerControlMode
import net.pellatix.popcorn.view.PlayerControlView

internal interface PlayerControlPresenter {
    fun updateView(view: PlayerControlView)

    fun showCastIcon(visible: Boolean) = Popcorn.castSenders.forEach { it.setCastMenuItemVisible(visible) }

    /**
     * True when at least one of the following is true:
     * * the view is null
     * * the view is focused.
     */
    val View?.focused: Boolean
        get() = this?.isFocused != false

    /**
     * Replay is chosen only for an ended stream that is not live. Returns the requestFocus result,
     * or Unit when the view has no player or the chosen button is null.
     */
    fun requestPlayPauseFocus(view: PlayerControlView): Any = view.player?.let {
        if (it.isEnded && !it.isLiveStream) {
            view.replayButton?.requestFocus()
        } else if (!it.isPlaying) {
            view.playButton?.requestFocus()
        } else {
            view.pauseButton?.requestFocus()
        }
    } ?: Unit

    interface Factory {
        fun get(player: Player?, playerControlMode: PlayerControlMode): PlayerControlPresenter
    }
}
