/*
 * Supplies two provider layers that sit between the window providers and StorefrontProviders. The
 * classId 0 branch installs a FormFactorProvider whose content is this class again with classId 1.
 * The other branch installs the given LfvpStyleDictionary and then hands off to
 * StorefrontProviders(fragment, 0). The dictionary and fragment are carried unchanged into the
 * inner instance, so each layer sees the same values. Both branches use the same skip, trace and
 * remember pattern as the other provider classes.
 */
package be.pellatix.lfvp.storefront

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda

import be.pellatix.lfvp.designsystem.FormFactorProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryProvider

class StorefrontStyleProviders(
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
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:129)"
                        )
                    }
                    val fragment = this.fragment
                    // The inner lambda is remembered under a fixed key, so recomposition reuses
                    // the same wrapper instead of creating a new one.
                    FormFactorProvider(
                        rememberComposableLambda(
                            826394495,
                            StorefrontStyleProviders(lfvpStyleDictionary, fragment, 1),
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
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:130)"
                        )
                    }
                    // The dictionary must be installed here, because StorefrontProviders classId 0
                    // reads it through the composer to build its contrast colours.
                    LfvpStyleDictionaryProvider(
                        lfvpStyleDictionary,
                        rememberComposableLambda(
                            -564908633,
                            StorefrontProviders(fragment, 0),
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
