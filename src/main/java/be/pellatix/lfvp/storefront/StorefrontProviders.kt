/*
 * Builds a nested stack of Compose composition-local providers around the storefront's focus
 * content, with one layer per classId branch of invoke. Each branch wraps a remembered
 * StorefrontProviders with another classId, so entering at 0 runs 0, then 5 (the else branch),
 * then 4, then 3, then 2. Branch 2 finally hosts StorefrontFocusContent(fragment, 0), and the same
 * fragment is threaded through every layer. Every branch asks the composer whether to run,
 * brackets its work in trace events while tracing, and otherwise skips to the end of its group.
 * Branch 1 builds the same focus layer as branch 2.
 */
package be.pellatix.lfvp.storefront

import android.content.Context
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.platform.LocalContext
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpCurrentFocusOwnerProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary

/**
 * Each instance is one composable body chosen by classId, and the class also serves as the factory
 * for the next inner layer passed to rememberComposableLambda.
 */
class StorefrontProviders(
    private val fragment: StorefrontFragment,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                // When the low two bits of changed equal 2, the first argument is false and the
                // composer may skip the body: changed = 2 gives 2 and 3 = 2, while changed = 0
                // gives true and the body runs. The else branch must call skipToGroupEnd so the
                // composition's group structure stays aligned.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Trace events are emitted only while a trace is recording, and each
                    // traceEventStart is matched by a traceEventEnd after the body.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)"
                        )
                    }
                    val fragment = this.fragment
                    // getLfvpStyleDictionary reads through the composer inside the
                    // LfvpStyleDictionaryProvider that StorefrontStyleProviders sets up around
                    // this classId 0 layer. Its content is the else branch, created with classId
                    // 5.
                    LfvpContrastColorProvider(
                        defaultContrastProvider(getLfvpStyleDictionary(composer)),
                        rememberComposableLambda(
                            -1471524711,
                            StorefrontProviders(fragment, 5),
                            composer,
                        ),
                        composer,
                        48,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping leaves the previously composed inner providers in place without
                    // running them again.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)"
                        )
                    }
                    // The replace group must be closed by endReplaceGroup before the trace ends,
                    // and its fixed key identifies the group across recompositions.
                    composer.startReplaceGroup(-182162179)
                    val fragment = this.fragment
                    // StorefrontFocusContent(fragment, 0) is the innermost content of the whole
                    // provider chain.
                    LfvpCurrentFocusOwnerProvider(
                        rememberComposableLambda(
                            -1278689728,
                            StorefrontFocusContent(fragment, 0),
                            composer,
                        ),
                        composer,
                        6,
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same body as branch 1, including the group and lambda keys; this is the branch that
            // the classId 3 layer wraps.
            2 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)"
                        )
                    }
                    composer.startReplaceGroup(-182162179)
                    val fragment = this.fragment
                    LfvpCurrentFocusOwnerProvider(
                        rememberComposableLambda(
                            -1278689728,
                            StorefrontFocusContent(fragment, 0),
                            composer,
                        ),
                        composer,
                        6,
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)"
                        )
                    }
                    // Because LocalContext is read through consume, the form-factor choice below
                    // depends on the current context.
                    val context: Context = composer.consume(LocalContext)
                    // The TV flag is checked first, so a TV whose smallestScreenWidthDp is 960 is
                    // still TV. Otherwise a width of 600 or more gives TABLET_SW600, and 599 gives
                    // PHONE.
                    val formFactorType = if (context.resources.getBoolean(R.bool.is_tv)) {
                        FormFactorType.TV
                    } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
                        FormFactorType.TABLET_SW600
                    } else {
                        FormFactorType.PHONE
                    }
                    // The minimum touch target size is not enforced on TV
                    val enforceMinimumTouchTarget = formFactorType != FormFactorType.TV
                    val fragment = this.fragment
                    // The enforcement flag is scoped to the classId 2 layer and everything
                    // composed inside it.
                    CompositionLocalProvider(
                        LocalMinimumInteractiveComponentEnforcement provides enforceMinimumTouchTarget,
                        rememberComposableLambda(
                            174032069,
                            StorefrontProviders(fragment, 2),
                            composer,
                        ),
                        composer,
                        56,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)"
                        )
                    }
                    val fragment = this.fragment
                    // Null is passed as the first argument, and the content is the classId 3
                    // layer, which applies the touch-target rule that depends on form factor.
                    LfvpRippleConfigurationProvider(
                        null,
                        rememberComposableLambda(
                            -2068455035,
                            StorefrontProviders(fragment, 3),
                            composer,
                        ),
                        composer,
                        24576,
                        15,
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
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)"
                        )
                    }
                    val fragment = this.fragment
                    // Reached for classId 5, which the contrast layer creates; any other unmatched
                    // id also lands here.
                    MaterialThemeProvider(
                        rememberComposableLambda(
                            -1715940143,
                            StorefrontProviders(fragment, 4),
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
        }
    }
}
