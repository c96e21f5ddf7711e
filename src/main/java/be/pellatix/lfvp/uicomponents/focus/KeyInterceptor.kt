package be.pellatix.lfvp.uicomponents.focus

import android.view.KeyEvent

/**
 * Gets first look at the key events of a KeyInterceptingFrameLayout; returning true consumes the
 * event before the default focus handling sees it.
 */
fun interface KeyInterceptor {
    fun interceptKeyEvent(layout: KeyInterceptingFrameLayout, event: KeyEvent): Boolean
}
