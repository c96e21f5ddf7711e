/*
 * Suspending helper that asks the receiving FocusRequester to take focus, for use by error views.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.ui.focus.FocusRequester

suspend fun FocusRequester.requestErrorFocus() {
    this.requestFocus()
}
