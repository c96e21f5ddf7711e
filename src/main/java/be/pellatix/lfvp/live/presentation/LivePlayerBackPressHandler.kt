/*
 * Sends each system back press to the live player fragment's close handling, the same path as its
 * close button.
 */
package be.pellatix.lfvp.live.presentation

import androidx.activity.OnBackPressedCallback

internal class LivePlayerBackPressHandler(private val host: LivePlayerFragment) : OnBackPressedCallback(
    enabled = true,
) {
    override fun handleOnBackPressed() = host.onCloseClicked()
}
