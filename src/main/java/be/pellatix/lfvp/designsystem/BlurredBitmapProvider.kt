/*
 * Passes a LiveData bitmap down the composition as a State that any composable under the provider
 * can read through a composition local.
 */
package be.pellatix.lfvp.designsystem

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData

/**
 * Reading this outside LfvpLocalBlurredBitmapProvider throws, because the default factory calls
 * error.
 */
val LocalBlurredBitmap =
    compositionLocalOf<State<Bitmap?>> { error("Blurred Bitmap not present in LocalBlurredBitmap") }

@Composable
fun LfvpLocalBlurredBitmapProvider(
    livedata: LiveData<Bitmap?>,
    content: @Composable () -> Unit
) {
    // Starts from the LiveData's current value, which may be null.
    val bitmapBlurredBitmapState = livedata.observeAsState()
    CompositionLocalProvider(LocalBlurredBitmap provides bitmapBlurredBitmapState) { content() }
}
