/*
 * A ConstraintLayout that offers touch and key events to registered interceptors before normal
 * dispatch. Interceptors are tried in list order, and the first one that returns true consumes the
 * event. Otherwise the event goes to the usual ConstraintLayout handling. The layout is focusable,
 * and takes focus, only while at least one key interceptor is registered, so addKeyInterceptor and
 * removeInterceptor must be called in pairs to keep that state right.
 */
package be.pellatix.lfvp.uicomponents.focus

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SoundEffectConstants
import androidx.constraintlayout.widget.ConstraintLayout
import be.pellatix.lfvp.details.presentation.tv.focus.DetailFocusDirector
import java.util.ArrayList

internal class KeyAndMotionEventInterceptingConstraintLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    @JvmField
    val keyInterceptors: ArrayList<KeyInterceptor> = ArrayList()

    @JvmField
    val motionEventInterceptors: ArrayList<MotionEventInterceptor> = ArrayList()

    /**
     * Only the first registration turns on focusability and requests focus, so the layout can
     * receive key events.
     */
    fun addKeyInterceptor(interceptor: DetailFocusDirector) {
        if (keyInterceptors.isEmpty()) {
            isFocusable = true
            requestFocus()
        }
        keyInterceptors.add(interceptor)
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        var isEventTaken = false
        for (motionEventInterceptor in motionEventInterceptors) {
            if (motionEventInterceptor.interceptMotionEvent(this, motionEvent)) {
                isEventTaken = true
                break
            }
        }

        if(!isEventTaken) {
            return super.dispatchTouchEvent(motionEvent)
        }
        return isEventTaken
    }

    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        var isEventTaken = false
        if(keyInterceptors.isNotEmpty()) {
            for (keyInterceptor in keyInterceptors) {
                if (keyInterceptor.interceptKeyEvent(this, keyEvent)) {
                    isEventTaken = true
                    // A consumed key plays a navigation sound; any key other than up, down or
                    // left, including keys that are not arrows, plays the right sound.
                    when (keyEvent.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> playSoundEffect(SoundEffectConstants.NAVIGATION_UP)
                        KeyEvent.KEYCODE_DPAD_DOWN -> playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN)
                        KeyEvent.KEYCODE_DPAD_LEFT -> playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT)
                        else -> playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT)
                    }
                    break
                }
            }
        }

        if(!isEventTaken) {
            return super.dispatchKeyEvent(keyEvent)
        }

        return isEventTaken
    }

    /**
     * Focus is cleared only once the last key interceptor is gone.
     */
    fun removeInterceptor(interceptor: DetailFocusDirector) {
        keyInterceptors.remove(interceptor)
        if (keyInterceptors.isEmpty()) {
            isFocusable = false
            clearFocus()
        }
    }

}
