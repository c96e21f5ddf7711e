package be.pellatix.lfvp.uicomponents.focus

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.SoundEffectConstants
import android.widget.FrameLayout

/**
 * FrameLayout implementation that passes key events to the key interceptors.
 * These can be used to allow certain ViewGroups to intercept key events such as the arrow keys,
 * so the event is not passed to default focus handlers.
 */
open class KeyInterceptingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val keyInterceptors = ArrayList<KeyInterceptor>()

    fun addKeyInterceptor(keyInterceptor: KeyInterceptor) {
        keyInterceptors.add(keyInterceptor)
    }

    /**
     * Interceptors are asked in the order they were added. The first to return true consumes the
     * event, plays a navigation sound and stops the rest. If none does, normal focus handling
     * runs.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (keyInterceptors.isNotEmpty()) {
            keyInterceptors.forEach {
                if (it.interceptKeyEvent(this, event)) {
                    // Any other key, including center or back, plays the right-navigation sound.
                    val direction = when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> SoundEffectConstants.NAVIGATION_UP
                        KeyEvent.KEYCODE_DPAD_DOWN -> SoundEffectConstants.NAVIGATION_DOWN
                        KeyEvent.KEYCODE_DPAD_LEFT -> SoundEffectConstants.NAVIGATION_LEFT
                        else -> SoundEffectConstants.NAVIGATION_RIGHT
                    }
                    playSoundEffect(direction)
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
