/*
 * Supplies the storefront screen's composable content as two nested layers, chosen by classId.
 * With classId 0 it places a StorefrontResourceProvider built from
 * StreamzStorefrontResourceProvider. Its content is a remembered lambda that wraps a new instance
 * with classId 1. That inner instance wraps StorefrontScreen in
 * ProvideStorefrontComposeConfigProvider, and StorefrontScreen takes its view model, user id,
 * resources provider and restriction flag from the fragment.
 */
package be.pellatix.lfvp.storefront

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda

import be.pellatix.lfvp.storefront.presentation.StorefrontResourceProvider
import be.pellatix.lfvp.storefront.presentation.composables.ProvideStorefrontComposeConfigProvider
import be.pellatix.streamz.features.storefront.StreamzStorefrontResourceProvider

import kotlin.jvm.functions.Function2

/**
 * classId selects which layer invoke emits: 0 gives the resource-provider layer, and any other
 * value gives the config-provider layer.
 */
class StorefrontFragmentContent(
    private val fragment: StorefrontFragment,
    private val viewState: MutableState<*>,
    private val classId: Int
) : Function2<Any, Any, Unit> {
    /**
     * p1 must be the ComposerImpl and p2 the Int change flags that Compose hands to a composable
     * lambda; either cast throws ClassCastException otherwise.
     */
    override fun invoke(p1: Any, p2: Any) {
        when (classId) {
            0 -> {
                p1 as ComposerImpl
                // When shouldExecute reports that this group need not run, the else branch calls
                // skipToGroupEnd, so the composer keeps the output of the previous composition.
                if (p1.shouldExecute(p2.and(3) != 0x2, (p2 as Int).and(1))) {
                    // traceEventStart and traceEventEnd are called only while tracing is on, and
                    // always as a matching pair around the emitted content.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -715818008,
                            p2,
                            -1,
                            "be.pellatix.lfvp.storefront.StorefrontFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StorefrontFragment.kt:57)"
                        )
                    }
                    // rememberComposableLambda keeps the content lambda across recompositions, and
                    // the classId 1 instance created here supplies its body.
                    StorefrontResourceProvider(
                        StreamzStorefrontResourceProvider,
                        rememberComposableLambda(
                            -711015183,
                            StorefrontFragmentContent(fragment, viewState, 1),
                            p1
                        ),
                        p1,
                        0x30
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p1.skipToGroupEnd()
                }
            }

            else -> {
                p1 as ComposerImpl
                if (p1.shouldExecute(p2.and(3) != 0x2, (p2 as Int).and(1))) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -711015183,
                            p2,
                            -1,
                            "be.pellatix.lfvp.storefront.StorefrontFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StorefrontFragment.kt:58)"
                        )
                    }
                    // The inner content is a plain Kotlin lambda with its own skip check, so
                    // StorefrontScreen is composed only when that group must execute.
                    ProvideStorefrontComposeConfigProvider(
                        rememberComposableLambda(1709577512, { p1: Composer, p2: Int ->
                            if (p1.shouldExecute(p2.and(3) != 0x2, p2.and(1))) {
                                // fragment.userId() is called each time this group executes, so
                                // the screen gets the value current at composition time.
                                StorefrontScreen(
                                    fragment.storefrontViewModel,
                                    fragment.userId(),
                                    fragment.resourcesProvider,
                                    fragment.isProfileRestricted,
                                    p1,
                                    0x8
                                )
                            } else {
                                p1.skipToGroupEnd()
                            }
                            Unit
                        }, p1),
                        p1,
                        0x6
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p1.skipToGroupEnd()
                }
            }
        }
    }
}
