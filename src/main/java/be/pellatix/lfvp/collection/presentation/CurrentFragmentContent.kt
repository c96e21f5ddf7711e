/*
 * Wraps composable content in a fixed nest of design system providers. The activity, resource
 * provider, blurred bitmap LiveData and style dictionary each go to their own provider, so the
 * content can read them through composition locals. Because the function is inline, the content
 * lambda is inlined, and crossinline rules out non-local returns from it. The innermost step turns
 * minimum touch target enforcement on or off by form factor before the content is composed.
 */
package be.pellatix.lfvp.collection.presentation

import android.graphics.Bitmap
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FormFactorProvider
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpCurrentFragmentProvider
import be.pellatix.lfvp.designsystem.LfvpLocalBlurredBitmapProvider
import be.pellatix.lfvp.designsystem.LfvpLocalLfvpResProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryProvider
import be.pellatix.lfvp.designsystem.LfvpWindowInformationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary as currentLfvpStyleDictionary

/**
 * Wraps [content] in the design system providers.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal inline fun CurrentFragmentContent(
    activity: FragmentActivity,
    resProvider: DesignSystemResProvider,
    blurredBitmap: LiveData<Bitmap?>,
    lfvpStyleDictionary: LfvpStyleDictionary,
    crossinline content: @Composable () -> Unit,
) {
    // Providers apply from the outside inward. This order decides which values already exist when
    // each inner provider composes, so moving one can change what it sees.
    LfvpCurrentFragmentProvider(activity) {
        LfvpWindowInformationProvider {
            LfvpLocalLfvpResProvider(resProvider) {
                LfvpLocalBlurredBitmapProvider(blurredBitmap) {
                    FormFactorProvider {
                        LfvpStyleDictionaryProvider(lfvpStyleDictionary) {
                            // The contrast provider gets the imported lfvpStyleDictionary, renamed
                            // to currentLfvpStyleDictionary so it does not clash with the
                            // parameter of the same name.
                            LfvpContrastColorProvider(defaultContrastProvider(currentLfvpStyleDictionary)) {
                                MaterialThemeProvider {
                                    LfvpRippleConfigurationProvider {
                                        // Minimum touch target sizes are only enforced outside TV
                                        val isTv = LocalContext.current.getFormFactorType() == FormFactorType.TV
                                        // The form factor is read from LocalContext when this
                                        // composes. On a TV the flag is false, so Material does
                                        // not enlarge small components to the minimum touch size;
                                        // on a tablet or phone it is true and they are enlarged.
                                        CompositionLocalProvider(
                                            LocalMinimumInteractiveComponentEnforcement provides !isTv,
                                        ) {
                                            // The content composes innermost, so every local set
                                            // above is visible to it.
                                            content()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
