/*
 * Turns key events into readable text for toString output and gives a plain KeyEvent the same up
 * and down checks that CustomKeyEvent has.
 */
package net.pellatix.popcorn.navigation

import android.view.KeyEvent

/**
 * A user-readable description of a Key event
 *
 */
internal fun KeyEvent.describe(): String =
    "KeyEvent(${this.eventToString()}, ${this.actionToString()})"

/**
 * Only the navigation, media, gamepad and enter codes listed here get names, and any other code,
 * including KEYCODE_BACK and KEYCODE_SPACE, prints as KEYCODE_UNKNOWN.
 */
private fun KeyEvent.eventToString() = when (keyCode) {
    KeyEvent.KEYCODE_DPAD_LEFT -> "KEYCODE_DPAD_LEFT"
    KeyEvent.KEYCODE_DPAD_RIGHT -> "KEYCODE_DPAD_RIGHT"
    KeyEvent.KEYCODE_DPAD_CENTER -> "KEYCODE_DPAD_CENTER"
    KeyEvent.KEYCODE_DPAD_UP -> "KEYCODE_DPAD_UP"
    KeyEvent.KEYCODE_DPAD_DOWN -> "KEYCODE_DPAD_DOWN"

    KeyEvent.KEYCODE_MEDIA_PLAY -> "KEYCODE_MEDIA_PLAY"
    KeyEvent.KEYCODE_MEDIA_PAUSE -> "KEYCODE_MEDIA_PAUSE"
    KeyEvent.KEYCODE_MEDIA_REWIND -> "KEYCODE_MEDIA_REWIND"
    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> "KEYCODE_MEDIA_FAST_FORWARD"
    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> "KEYCODE_MEDIA_PLAY_PAUSE"

    KeyEvent.KEYCODE_BUTTON_A -> "KEYCODE_BUTTON_A"
    KeyEvent.KEYCODE_BUTTON_L2 -> "KEYCODE_BUTTON_L2"
    KeyEvent.KEYCODE_BUTTON_R2 -> "KEYCODE_BUTTON_R2"
    KeyEvent.KEYCODE_BUTTON_SELECT -> "KEYCODE_BUTTON_SELECT"
    KeyEvent.KEYCODE_BUTTON_START -> "KEYCODE_BUTTON_START"

    KeyEvent.KEYCODE_NUMPAD_ENTER -> "KEYCODE_NUMPAD_ENTER"
    KeyEvent.KEYCODE_ENTER -> "KEYCODE_ENTER"
    else -> "KEYCODE_UNKNOWN"
}

/**
 * An action other than down or up, such as ACTION_MULTIPLE, prints as ACTION_UNKNOWN.
 */
private fun KeyEvent.actionToString() = when (action) {
    KeyEvent.ACTION_DOWN -> "ACTION_DOWN"
    KeyEvent.ACTION_UP -> "ACTION_UP"
    else -> "ACTION_UNKNOWN"
}

internal fun KeyEvent.isDown(): Boolean = action == KeyEvent.ACTION_DOWN

internal fun KeyEvent.isUp(): Boolean = action == KeyEvent.ACTION_UP
