/*
 * Forms the outermost two layers of the storefront provider stack. The classId 0 branch installs
 * LfvpWindowInformationProvider around a copy of this class with classId 1. That branch installs
 * the DesignSystemResProvider around TooltipBoxContent, which it creates with the integer 25. The
 * resource provider, blurred bitmap LiveData, style dictionary and fragment are passed unchanged
 * into each inner instance, so every layer built from one entry shares them.
 */
package be.pellatix.lfvp.storefront

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.lifecycle.LiveData

import be.pellatix.lfvp.designsystem.LfvpLocalLfvpResProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpWindowInformationProvider
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider

class StorefrontWindowProviders(
    private val resProvider: DesignSystemResProvider,
    private val blurredBitmap: LiveData<*>,
    private val lfvpStyleDictionary: LfvpStyleDictionary,
    private val fragment: StorefrontFragment,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)"
                        )
                    }
                    val fragment = this.fragment
                    // Window information is installed outside the resource provider, so the
                    // classId 1 layer and everything composed inside it sit within both providers.
                    LfvpWindowInformationProvider(
                        rememberComposableLambda(
                            2117863685,
                            StorefrontWindowProviders(resProvider, blurredBitmap, lfvpStyleDictionary, fragment, 1),
                            composer,
                        ),
                        composer,
                        6,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any classId other than 0 runs this branch.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)"
                        )
                    }
                    val fragment = this.fragment
                    // resProvider is consumed at this layer, while blurredBitmap, the dictionary
                    // and the fragment move on to TooltipBoxContent along with the integer 25.
                    LfvpLocalLfvpResProvider(
                        resProvider,
                        rememberComposableLambda(
                            -1556722575,
                            TooltipBoxContent(blurredBitmap, lfvpStyleDictionary, fragment, 25),
                            composer,
                        ),
                        composer,
                        48,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
