/*
 * Third layer of the provider chain. It places the blurred-bitmap LiveData in
 * LfvpLocalBlurredBitmapProvider and continues into TvodUpsellDictionaryProviders; the LiveData is
 * only passed on and is not read here.
 */
package be.pellatix.lfvp.upsell.tvod.presentation

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import be.pellatix.lfvp.designsystem.LfvpLocalBlurredBitmapProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary

@Composable
internal fun TvodUpsellBlurredProviders(
    blurredBitmap: LiveData<Bitmap?>,
    lfvpStyleDictionary: LfvpStyleDictionary,
    fragment: TvodUpsellFragment,
) {
    LfvpLocalBlurredBitmapProvider(
        blurredBitmap,
    ) {
        TvodUpsellDictionaryProviders(lfvpStyleDictionary, fragment)
    }
}
