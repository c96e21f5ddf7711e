package be.pellatix.lfvp.common

import androidx.activity.OnBackPressedCallback

/**
 * Swallows back presses while its owner is started: the screen can only be left through its own
 * buttons.
 */
object PreventBackPress : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = Unit
}
