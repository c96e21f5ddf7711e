/*
 * Outermost layer of the composable provider chain that TvodUpsellFragment starts. It wraps
 * everything inside LfvpCurrentFragmentProvider for the given activity, then passes the resources,
 * blurred bitmap, style dictionary and fragment inward to TvodUpsellResProviders.
 */
package be.pellatix.lfvp.upsell.tvod.presentation

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import be.pellatix.lfvp.designsystem.LfvpCurrentFragmentProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider

@Composable
internal fun TvodUpsellActivityProviders(
    activity: FragmentActivity,
    resProvider: DesignSystemResProvider,
    blurredBitmap: LiveData<Bitmap?>,
    lfvpStyleDictionary: LfvpStyleDictionary,
    fragment: TvodUpsellFragment,
) {
    LfvpCurrentFragmentProvider(activity) {
        TvodUpsellResProviders(resProvider, blurredBitmap, lfvpStyleDictionary, fragment)
    }
}
