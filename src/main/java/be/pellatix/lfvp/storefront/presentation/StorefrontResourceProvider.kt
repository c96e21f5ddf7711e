/*
 * Supplies storefront composables with one resource provider through a static composition local.
 * StorefrontResourceProvider builds that provider from the ids in
 * StreamzStorefrontResourceProvider and provides it to its content. Composables read it through
 * storefrontResourceProvider. Reading the local outside that wrapper fails with an error instead
 * of falling back to a default.
 */
package be.pellatix.lfvp.storefront.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import be.pellatix.streamz.features.storefront.StreamzStorefrontResourceProvider

/**
 * The provided value is static, so replacing it recomposes the whole content subtree, not just
 * the readers.
 */
val LocalStorefrontComposableResourceProvider = staticCompositionLocalOf<StorefrontComposableResourceProvider> {
    error("No StorefrontComposableResourceProvider provided: wrap the storefront in StorefrontResourceProvider")
}

@Composable
fun StorefrontResourceProvider(content: @Composable () -> Unit) {
    // Each recomposition of this function builds a new provider instance from these ids.
    val resources = StreamzStorefrontResourceProvider
    // The swimlane chevron and the TV guide's next icon share the same nextIcon id.
    val provider = StorefrontComposableResourceProvider(
        `StorefrontComposableResourceProvider$Swimlane`(resources.nextIcon, resources.dotIcon, resources.viewAllIcon, resources.viewAllLabel),
        `StorefrontComposableResourceProvider$TvGuide`(resources.previousIcon, resources.previousLabel, resources.nextIcon, resources.nextLabel),
        `StorefrontComposableResourceProvider$PlayButton`(),
        `StorefrontComposableResourceProvider$ReplayButton`(resources.replayIcon, resources.replayLabel),
        resources.removeTeaserContentDescription,
        resources.premiumProductAvailableInLabel,
        resources.springboardContentDescription,
        resources.playTeaserContentDescription,
        resources.moreInfolabel,
    )
    // Only composables inside content see this provider; anything outside still hits the error
    // default.
    CompositionLocalProvider(LocalStorefrontComposableResourceProvider provides provider, content = content)
}

/** The nearest provided instance. */
val storefrontResourceProvider: StorefrontComposableResourceProvider
    /**
     * Marked read-only because it only reads the composition local and changes nothing.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalStorefrontComposableResourceProvider.current
