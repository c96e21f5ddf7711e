@file:JvmName("KeyNavigationHelperKt")

package net.pellatix.popcorn.navigation

import android.view.KeyEvent

/**
 * Max amount of time that can elapse between a key being pressed and being released
 * in order to consider that event a "click".
 *
 */
internal const val MAX_TIME_FOR_CLICK_IN_MILLIS = 200L

/**
 * Nullable type so the lists below can drop entries with filterNotNull, leaving List<Int>.
 */
private val KEYCODE_MEDIA_SKIP_FORWARD: Int? = KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD

private val KEYCODE_MEDIA_SKIP_BACKWARD: Int? = KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD

private val KEYCODE_MEDIA_STEP_FORWARD: Int? = KeyEvent.KEYCODE_MEDIA_STEP_FORWARD

private val KEYCODE_MEDIA_STEP_BACKWARD: Int? = KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD

/**
 * Up and down only show the controls, on key up.
 */
internal val SHOW_CONTROLS_KEY_CODES = arrayOf(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN)

/**
 * These toggle playback; DPAD_CENTER is also the select key, so it never reaches the seek or show
 * branches.
 */
internal val PLAY_PAUSE_KEY_CODES = arrayOf(
    KeyEvent.KEYCODE_BUTTON_SELECT,
    KeyEvent.KEYCODE_BUTTON_A,
    KeyEvent.KEYCODE_ENTER,
    KeyEvent.KEYCODE_DPAD_CENTER,
    KeyEvent.KEYCODE_NUMPAD_ENTER,
    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
    KeyEvent.KEYCODE_SPACE
)

internal val STRICT_PLAY_KEY_CODES = arrayOf(KeyEvent.KEYCODE_MEDIA_PLAY)

/**
 * BUTTON_START only pauses, never resumes.
 */
internal val STRICT_PAUSE_KEY_CODES = arrayOf(KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_BUTTON_START)

/**
 * Next and skip keys seek here rather than change item; DPAD_RIGHT is consumed only under the
 * conditions in processSeekKeyEvent.
 */
internal val FAST_FORWARD_KEY_CODES = arrayOf(
    KeyEvent.KEYCODE_DPAD_RIGHT,
    // NOTE: KeyEvent.KEYCODE_BUTTON_R1 (Key code 103) is not supported
    KeyEvent.KEYCODE_BUTTON_R2,
    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
    KeyEvent.KEYCODE_MEDIA_NEXT,
    KEYCODE_MEDIA_SKIP_FORWARD,
    KEYCODE_MEDIA_STEP_FORWARD
).filterNotNull()

internal val REWIND_KEY_CODES = arrayOf(
    KeyEvent.KEYCODE_DPAD_LEFT,
    KeyEvent.KEYCODE_MEDIA_REWIND,
    // NOTE: KeyEvent.KEYCODE_BUTTON_L1 (Key code 102) is not supported
    KeyEvent.KEYCODE_BUTTON_L2,
    KeyEvent.KEYCODE_MEDIA_PREVIOUS,
    KEYCODE_MEDIA_SKIP_BACKWARD,
    KEYCODE_MEDIA_STEP_BACKWARD
).filterNotNull()
