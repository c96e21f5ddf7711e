@file:JvmName("ComposeExtKt")

package be.pellatix.lfvp.designsystem

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.text.LocalBackgroundTextMeasurementExecutor
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.LocalLifecycleOwner
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.streamz.StreamzApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

/**
 * Sets [content] on a fragment's view inside the design-system providers.
 */
fun ComposeView.setContent(fragment: Fragment, content: @Composable () -> Unit) {
    setContent {
        DesignSystemContent(fragment.requireActivity(), content)
    }
}

/**
 * As above for the focus-blocking view (TV): it asks for focus again each time the fragment comes
 * back to RESUMED.
 */
fun FocusBlockingComposeView.setContent(fragment: Fragment, content: @Composable () -> Unit) {
    val view = this
    actualComposeView.setContent {
        DesignSystemContent(fragment.requireActivity(), content)
        val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
        LaunchedEffect(lifecycleState, view) {
            if (lifecycleState == Lifecycle.State.RESUMED) {
                view.requestFocus()
            }
        }
    }
}

/**
 * Sets [content] on a view owned by [activity] inside the design-system providers.
 */
fun ComposeView.setContent(activity: FragmentActivity, content: @Composable () -> Unit) {
    setContent {
        DesignSystemContent(activity, content)
    }
}

@Composable
private fun DesignSystemContent(activity: FragmentActivity, content: @Composable () -> Unit) {
    val dependencies = (activity.application as StreamzApplication).designSystemDependencyFactory()
    // Text in the subtree may be measured off the main thread.
    CompositionLocalProvider(
        LocalBackgroundTextMeasurementExecutor provides Dispatchers.Default.asExecutor(),
    ) {
        LfvpProviders(
            activity = activity,
            resProvider = dependencies.resourceProvider,
            blurredBitmap = dependencies.blurredBitmapProvider,
            lfvpStyleDictionary = dependencies.lfvpStyleDictionary,
            content = content,
        )
    }
}

/**
 * Every provider the design-system components read, outermost first: current fragment, window
 * information, resources, blurred bitmap, form factor, style dictionary, contrast colours,
 * material theme, ripple, touch-target enforcement (off on TV) and the per-screen focus owner.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LfvpProviders(
    activity: FragmentActivity,
    resProvider: DesignSystemResProvider,
    blurredBitmap: LiveData<Bitmap?>,
    lfvpStyleDictionary: LfvpStyleDictionary,
    content: @Composable () -> Unit,
) {
    LfvpCurrentFragmentProvider(activity) {
        LfvpWindowInformationProvider {
            LfvpLocalLfvpResProvider(resProvider) {
                LfvpLocalBlurredBitmapProvider(blurredBitmap) {
                    FormFactorProvider {
                        LfvpStyleDictionaryProvider(lfvpStyleDictionary) {
                            LfvpContrastColorProvider(defaultContrastProvider(getLfvpStyleDictionary())) {
                                MaterialThemeProvider {
                                    LfvpRippleConfigurationProvider {
                                        CompositionLocalProvider(
                                            LocalMinimumInteractiveComponentEnforcement provides (LocalFormFactor.current != FormFactor.Tv),
                                        ) {
                                            LfvpCurrentFocusOwnerProvider(content)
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

/**
 * Outside composition: the application's style dictionary for this context's form factor.
 */
fun Context.getLfvpStyleDictionary(): StyleDictionary {
    val dictionary = (applicationContext as StreamzApplication).designSystemDependencyFactory().lfvpStyleDictionary
    val formFactor = if (resources.getBoolean(R.bool.is_tv)) {
        FormFactor.Tv
    } else {
        when (SizeClass.Width.of(androidx.compose.ui.unit.Dp(resources.configuration.screenWidthDp.toFloat()))) {
            SizeClass.Width.Compact -> FormFactor.Compact
            SizeClass.Width.Medium -> FormFactor.Medium
            SizeClass.Width.Expanded -> FormFactor.Expanded
        }
    }
    return dictionary.forFormFactor(formFactor)
}
