/*
 * Second layer of the provider chain. Inside LfvpWindowInformationProvider and
 * LfvpLocalLfvpResProvider, it hands the blurred bitmap, style dictionary and fragment to
 * TvodUpsellBlurredProviders.
 */
package be.pellatix.lfvp.upsell.tvod.presentation

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpLocalLfvpResProvider
import be.pellatix.lfvp.designsystem.LfvpWindowInformationProvider
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider

@Composable
internal fun TvodUpsellResProviders(
    resProvider: DesignSystemResProvider,
    blurredBitmap: LiveData<Bitmap?>,
    lfvpStyleDictionary: LfvpStyleDictionary,
    fragment: TvodUpsellFragment,
) {
    LfvpWindowInformationProvider {
        // The resource provider is set at this level, so every layer below it, down to
        // TvodUpsellScreen, composes inside it.
        LfvpLocalLfvpResProvider(
            resProvider,
        ) {
            TvodUpsellBlurredProviders(blurredBitmap, lfvpStyleDictionary, fragment)
        }
    }
}
