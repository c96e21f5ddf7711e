/*
 * Installs the outer composition locals, then invokes the inner content class with the dialog.
 * These locals are the current activity, window information, resources, blurred bitmap, form
 * factor and style dictionary. Both view branches of TvExternalLinkDialog call this class, so the
 * nesting order decides which locals the inner providers and the QR dialog can read.
 */
package be.pellatix.lfvp.marketingmessages.externallink

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import be.pellatix.lfvp.designsystem.FormFactorProvider
import be.pellatix.lfvp.designsystem.LfvpCurrentFragmentProvider
import be.pellatix.lfvp.designsystem.LfvpLocalBlurredBitmapProvider
import be.pellatix.lfvp.designsystem.LfvpLocalLfvpResProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryProvider
import be.pellatix.lfvp.designsystem.LfvpWindowInformationProvider
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

/**
 * The fields are held only to be handed to the providers when invoke runs.
 */
internal class TvExternalLinkDialogOnCreateViewInlinedSetContentProviders(
    private val dialog: TvExternalLinkDialog,
    private val activity: FragmentActivity,
    private val resProvider: DesignSystemResProvider,
    private val blurredBitmap: LiveData<Bitmap?>,
    private val lfvpStyleDictionary: LfvpStyleDictionary,
) {
    @Composable
    operator fun invoke() {
        // The providers nest outermost first; the style dictionary sits innermost, directly above
        // the content.
        LfvpCurrentFragmentProvider(activity) {
            LfvpWindowInformationProvider {
                LfvpLocalLfvpResProvider(resProvider) {
                    LfvpLocalBlurredBitmapProvider(blurredBitmap) {
                        FormFactorProvider {
                            LfvpStyleDictionaryProvider(lfvpStyleDictionary) {
                                // A new content instance is created on each recomposition; it
                                // holds only the dialog reference.
                                TvExternalLinkDialogOnCreateViewInlinedSetContent(dialog)()
                            }
                        }
                    }
                }
            }
        }
    }
}
