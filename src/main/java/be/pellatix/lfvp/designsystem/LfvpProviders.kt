/*
 * Nests the design system providers in a fixed order: window information outermost, then the
 * injected resource provider, then the blurred bitmap LiveData, and finally the form factor, style
 * dictionary and theme providers, which render the view's content. Inner providers can read
 * anything that the outer ones provide.
 */
package be.pellatix.lfvp.designsystem

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider

@Composable
fun LfvpProviders(
    activity: FragmentActivity,
    resProvider: DesignSystemResProvider,
    blurredBitmap: LiveData<Bitmap?>,
    lfvpStyleDictionary: LfvpStyleDictionary,
    view: LfvpComposeView,
) {
    LfvpWindowInformationProvider {
        /**
         * Delegate the resource retrieval to the injected provider.
         */
        LfvpLocalLfvpResProvider(resProvider = resProvider) {
            /**
             * Provides the blurred background bitmap to the content.
             */
            LfvpLocalBlurredBitmapProvider(livedata = blurredBitmap) {
                LfvpFormFactorProviders(
                    lfvpStyleDictionary = lfvpStyleDictionary,
                    view = view,
                )
            }
        }
    }
}
