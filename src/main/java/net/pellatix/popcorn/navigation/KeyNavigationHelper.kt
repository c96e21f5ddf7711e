/*
 * Turns key events into player commands on a Listener, chosen by key code set, up or down action,
 * and the visibility, focus and seeking state of a PlayerControlView. handleKeyEvent first passes
 * each event through processEvent, which times press and release pairs against the last distinct
 * Record. Play, pause and show-controls keys act on release, while seek keys step on press and
 * finish on release.
 */
package net.pellatix.popcorn.navigation

import android.view.KeyEvent
import net.pellatix.popcorn.navigation.CustomKeyEvent.Processed
import net.pellatix.popcorn.navigation.CustomKeyEvent.Record
import net.pellatix.popcorn.view.PlayerControlView

/**
 * Translates key events into player control actions on the [Listener],
 * depending on the state of the [PlayerControlView].
 *
 */
internal class KeyNavigationHelper(
    private val isPlayingProvider: () -> Boolean,
    private val listener: Listener,
    private val controls: PlayerControlView
) {

    /**
     * While true, handleKeyEvent returns false without calling processEvent, so lastEvent stays as
     * it was and no Listener call is made.
     */
    @Suppress("VariableNaming")
    var disabled = false

    /**
     * Runs execBlock and returns its result only when the action check holds, and returns false
     * otherwise.
     */
    private fun onAction(
        event: Processed, action: () -> Boolean, execBlock: () -> Boolean
    ): Boolean = if(action()) execBlock() else false


    private fun Processed.onDown(execBlock: () -> Boolean) =
        onAction(this, this::isDown, execBlock)

    private fun Processed.onUp(execBlock: () -> Boolean) =
        onAction(this, this::isUp, execBlock)

    private var lastEvent: Record? = null

    private fun processEvent(keyEvent: KeyEvent): Processed {
        val newEvent = Record(keyEvent)
        // equals compares only key code and action, so the auto-repeated presses of a held key are
        // not new and keep the first press as lastEvent.
        val eventIsNew = !newEvent.equals(lastEvent)
        val firstEvent = lastEvent
        val msSinceLastEvent =
            if (eventIsNew) firstEvent?.let { System.currentTimeMillis() - it.eventTime } ?: 0L else 0L
        // A click is a release right after a press of the same key within
        // MAX_TIME_FOR_CLICK_IN_MILLIS. A press at 0 ms and a release at 150 ms count as a click,
        // while a release at 300 ms does not.
        val isClick = when {
            !eventIsNew -> false
            firstEvent == null || msSinceLastEvent > MAX_TIME_FOR_CLICK_IN_MILLIS ||
                    newEvent.keyCode != firstEvent.keyCode ||
                    !newEvent.isUp ||
                    !firstEvent.isDown -> false
            else -> true
        }
        // A repeated identical event keeps the original record
        if (eventIsNew) lastEvent = newEvent
        // Only a new down event more than MAX_TIME_FOR_CLICK_IN_MILLIS after the previous distinct
        // record is flagged, because repeated presses measure 0 ms.
        val isLongPress = when {
            isClick -> false
            newEvent.isDown && msSinceLastEvent > MAX_TIME_FOR_CLICK_IN_MILLIS -> true
            else -> false
        }
        return Processed(
            keyEvent,
            isClick,
            isLongPress
        )
    }

    /**
     * Each down event, repeats included, steps the seek once, but only while the controls are
     * visible and the progress view has focus, starting a seek first if needed. On release, hidden
     * controls are shown with the seek bar focused, or else a running seek is stopped.
     */
    private fun Processed.processSeekKeyEvent(isFastForward: Boolean) =
        onDown {
            var keyEventIndicatesAction = false
            if (controls.isVisible) {
                if (controls.progressView?.hasFocus() == true) {
                    if (!controls.isSeeking())
                        listener.startSeeking()
                    if(isFastForward)
                        listener.advanceSeekPositionForward()
                    else listener.advanceSeekPositionBackward()
                    keyEventIndicatesAction = true
                }
            }
            keyEventIndicatesAction
        }
            || onUp {
            var keyEventIndicatesAction = false
            if (!controls.isVisible) {
                keyEventIndicatesAction = true
                listener.showControlsWithSeekBarFocus(true)
            } else if (controls.isSeeking()) {
                keyEventIndicatesAction = true
                listener.stopSeeking()
            }
            keyEventIndicatesAction
        }

    /**
     * Handles a key event.
     *
     * @return true if the event is consumed
     */
    @Suppress("ComplexMethod")
    fun handleKeyEvent(keyEvent: KeyEvent): Boolean {
        if(!disabled) {
            val event = processEvent(keyEvent)
            var consumed: Boolean

            // The first matching set wins, and a key in no set, or BACK on press, is not consumed.
            when {
                // Play/pause on click
                event.keyCode in PLAY_PAUSE_KEY_CODES ->
                    consumed = event.onUp {
                        // On release, hidden controls are shown and playback is toggled; with
                        // controls visible, it toggles only when the play or pause button has
                        // focus and otherwise returns false. Presses of these keys are never
                        // consumed.
                        val play = isPlayingProvider()
                        var keyEventIndicatesAction = false
                        when {
                            !controls.isVisible -> {
                                listener.showControls(true)
                                keyEventIndicatesAction = true
                            }
                            controls.playButton?.hasFocus() == true
                                    || controls.pauseButton?.hasFocus() == true -> {
                                keyEventIndicatesAction = true
                            }
                        }
                        if(keyEventIndicatesAction) {
                            if (play) listener.onPauseClicked()
                            else listener.onPlayClicked()
                        }
                        keyEventIndicatesAction
                    }
                // This event will trigger pause/play on key up
                event.keyCode in STRICT_PLAY_KEY_CODES -> consumed = event.onUp {
                    listener.onPlayClicked()
                    true
                }
                event.keyCode in STRICT_PAUSE_KEY_CODES -> consumed = event.onUp {
                    listener.onPauseClicked()
                    true
                }
                event.keyCode in SHOW_CONTROLS_KEY_CODES -> consumed = event.onUp {
                    listener.showControls(true)
                    true
                }
                event.keyCode in FAST_FORWARD_KEY_CODES ->
                    consumed = event.processSeekKeyEvent(true)
                event.keyCode in REWIND_KEY_CODES ->
                    consumed = event.processSeekKeyEvent(false)
                event.keyCode == KeyEvent.KEYCODE_BACK &&
                        event.isUp ->
                    consumed = listener.hideControlsOrQuit()
                else -> consumed = false
            }
            return consumed
        } else return false
    }

    /**
     * hideControlsOrQuit's result becomes the return value of handleKeyEvent for a BACK release.
     */
    interface Listener {
        fun showControls(fromUserInteraction: Boolean)
        fun showControlsWithSeekBarFocus(fromUserInteraction: Boolean)
        fun onPlayClicked()
        fun onPauseClicked()
        fun startSeeking()
        fun stopSeeking()
        fun advanceSeekPositionForward()
        fun advanceSeekPositionBackward()
        fun hideControlsOrQuit(): Boolean
    }
}
