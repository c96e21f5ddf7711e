/*
 * Builds the storefront screen's Compose content as a chain of composable function objects, each
 * wrapping the next in a provider. One chain layers the style-dictionary contrast colours, the
 * Material theme, the ripple configuration and a form-factor-dependent minimum touch target around
 * StorefrontSetContentLambda. Another chain sets a dark contrasting colour and then composes the
 * storefront from the view model's state. Every class passes only the fragment down the chain.
 * Each class hands the next one to rememberComposableLambda under the same key that the next class
 * reports to traceEventStart.
 */
package be.pellatix.lfvp.storefront

import android.content.Context

import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.storefront.presentation.composables.CurrentEditingSwimlaneProvider

/**
 * Outermost provider: supplies the default contrast colours of the style dictionary.
 */
class LfvpProvidersContrastContent(
    private val fragment: StorefrontFragment,

    ) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs when the change flags do not mark the parameters as unchanged (low two
        // bits equal to 2) or when the composer cannot skip. Otherwise the else branch keeps this
        // group's previous output. Every class in this file uses the same guard.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Trace start and end are both guarded by isTraceInProgress, so a traced section is
            // always closed by the matching end call.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1,
                    changed,
                    -1,
                    "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)",
                )
            }
            // Contrast colours form the outermost layer, so the theme, ripple and touch-target
            // layers inside it all see them.
            LfvpContrastColorProvider(
                defaultContrastProvider(lfvpStyleDictionary),
                rememberComposableLambda(-1471524711, true, LfvpProvidersMaterialThemeContent(fragment)),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Second layer: applies the Material theme around the ripple layer.
 */
class LfvpProvidersMaterialThemeContent(
    private val fragment: StorefrontFragment,

    ) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1471524711,
                    changed,
                    -1,
                    "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)",
                )
            }
            MaterialThemeProvider(
                rememberComposableLambda(-1715940143, true, LfvpProvidersRippleContent(fragment)),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Third layer: wraps the touch-target layer in the ripple configuration provider.
 */
class LfvpProvidersRippleContent(
    private val fragment: StorefrontFragment,

    ) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1715940143,
                    changed,
                    -1,
                    "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)",
                )
            }
            LfvpRippleConfigurationProvider(
                content = rememberComposableLambda(-2068455035, true, LfvpProvidersInteractiveSizeContent(fragment)),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Innermost layer: works out the form factor from resources and sets touch-target enforcement
 * before it composes StorefrontSetContentLambda.
 */
class LfvpProvidersInteractiveSizeContent(
    private val fragment: StorefrontFragment,

    ) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2068455035,
                    changed,
                    -1,
                    "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)",
                )
            }
            // The context is read during composition, so the form factor follows the configuration
            // that this composition sees.
            val context: Context = LocalContext.current
            // The TV flag is checked first. A TV resource flag of true gives TV even on a wide
            // screen. Otherwise a smallestScreenWidthDp of 600 or 720 gives TABLET_SW600 and a
            // value of 599 gives PHONE, and both of those keep enforcement on.
            val formFactor = if (context.resources.getBoolean(R.bool.is_tv)) {
                FormFactorType.TV
            } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
                FormFactorType.TABLET_SW600
            } else {
                FormFactorType.PHONE
            }
            // The minimum touch target size is only enforced when not running on a TV.
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentEnforcement provides (formFactor != FormFactorType.TV),
                rememberComposableLambda(174032069, true, StorefrontSetContentLambda(fragment, 1)),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Root content for the storefront view: sets baseColorUiDark1 as the contrasting colour and
 * composes StorefrontComposableContent inside it.
 */
class StorefrontFragmentOnCreateViewInlinedSetContent(
    private val fragment: StorefrontFragment,

    ) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    639178317,
                    changed,
                    -1,
                    "be.pellatix.lfvp.storefront.StorefrontFragment.onCreateView.<anonymous>.<anonymous> (StorefrontFragment.kt:54)",
                )
            }

            ProvideContrastingColor(
                lfvpStyleDictionary.baseColorUiDark1,
                rememberComposableLambda(-1025928424, true, StorefrontComposableContent(fragment)),
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Reads the view model state, exposes the swimlane being edited and schedules a side effect tied
 * to that state.
 */
class StorefrontComposableContent(
    private val fragment: StorefrontFragment,

    ) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1025928424,
                    changed,
                    -1,
                    "be.pellatix.lfvp.storefront.StorefrontFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (StorefrontFragment.kt:55)",
                )
            }
            // Collection follows the lifecycle and pauses below STARTED, which is the default.
            // Reading state.value below makes this group recompose on each new state.
            val state = fragment.viewmodel.viewState.collectAsStateWithLifecycle()
            // When editing is null, the provider receives a null swimlane id. The editing content
            // receives the State object itself rather than a snapshot, so it can read later
            // values.
            CurrentEditingSwimlaneProvider(
                state.value.editing?.currentlyEditingSwimlaneId,
                rememberComposableLambda(2072662086, true, StorefrontEditingContent(fragment, state, 0)),
            )

            // The effect is only recreated when the fragment or the collected state changes.
            val invalid = composer.changedInstance(fragment) or composer.changed(state)
            // Composer.Empty marks a slot where nothing has been remembered yet, so the effect
            // lambda is always created on the first composition.
            var effect = composer.rememberedValue()
            if (invalid || effect === Composer.Empty) {
                effect = StorefrontSideEffectLambda(13, fragment, state)
                composer.updateRememberedValue(effect)
            }
            @Suppress("UNCHECKED_CAST")
            SideEffect(effect as () -> Unit)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
