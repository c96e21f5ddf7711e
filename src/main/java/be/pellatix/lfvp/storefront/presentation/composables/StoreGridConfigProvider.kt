package be.pellatix.lfvp.storefront.presentation.composables

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.resolve
import kotlin.math.floor

/**
 * Holds the storefront config for composables below a provider (ProvideStorefrontComposeConfigProvider).
 */
val LocalStorefrontComposeConfigProvider = staticCompositionLocalOf<StorefrontComposeConfig> {
    error("No StorefrontComposeConfig provided: wrap the storefront in ProvideStorefrontComposeConfigProvider")
}

val storefrontComposeConfigProvider: StorefrontComposeConfig
    @Composable
    @ReadOnlyComposable
    get() = LocalStorefrontComposeConfigProvider.current

/**
 * Builds a StorefrontComposeConfig from the current Configuration and provides it to content.
 * Reading LocalConfiguration makes this recompose on configuration changes, so orientation and
 * screenWidthDp are always current. The middle (medium) column counts depend on the orientation.
 */
@Composable
fun ProvideStorefrontComposeConfigProvider(content: @Composable () -> Unit) {
    val configuration = LocalConfiguration.current
    // The TV content paddings leave room for the collapsed side menu.
    val dimension = 48.dp

    val spacing = StorefrontComposeConfig.Spacing(
        verticalSwimlaneGap = 16.dp,
        verticalTeaserSpacing = resolve(compact = { 8.dp }, tv = { 16.dp }),
        horizontalTeaserSpacing = resolve(compact = { 8.dp }, tv = { 16.dp }),
        horizontalContentPadding = resolve(compact = { 16.dp }, tv = { dimension }),
        bottomContentPadding = resolve(compact = { 24.dp }, tv = { 100.dp }),
        startContentPadding = resolve(compact = { 16.dp }, tv = { dimension }),
        endContentPadding = resolve(compact = { 16.dp }),
        brandedSwimlaneStartPadding = resolve(compact = { 16.dp }, tv = { dimension }),
        brandedSwimlaneStartContentPadding = resolve(compact = { 16.dp }, tv = { 32.dp }),
        myListHorizontalContentPadding = resolve(compact = { 16.dp }, medium = { 24.dp }, tv = { 48.dp }),
    )

    // Each teaser size is the column width, with height equal to width divided by the aspect
    // ratio given here.
    val teaserSizes = StorefrontComposeConfig.TeaserSizes(
        portrait = calculateTeaserSize(spacing, configuration, resolve({ 3.2f }, ConfigValueSupplier(configuration, 5), tv = { 6.2f }), 2f / 3f),
        landscape = calculateTeaserSize(spacing, configuration, resolve({ 2.2f }, ConfigValueSupplier(configuration, 6), tv = { 4.2f }), 16f / 9f),
        // Only the width is needed here, so no aspect ratio is applied.
        springboardWidth = calculateTeaserWidth(spacing, configuration, resolve({ 2.4f }, { 3.2f }, { 4.2f })),
        continueWatching = calculateTeaserSize(spacing, configuration, resolve({ 2.2f }, ConfigValueSupplier(configuration, 0), tv = { 4.2f }), 16f / 9f),
        continueWatchingViewAll = calculateTeaserSize(spacing, configuration, resolve({ 2.2f }, ConfigValueSupplier(configuration, 7), tv = { 4.2f }), 1.2f),
        live = calculateTeaserSize(spacing, configuration, resolve({ 2.2f }, ConfigValueSupplier(configuration, 8), tv = { 3.2f }), 16f / 9f),
        tvGuide = calculateTeaserSize(spacing, configuration, resolve({ 3.2f }, ConfigValueSupplier(configuration, 1), tv = { 6.2f }), 2f / 3f),
        chapters = calculateTeaserSize(spacing, configuration, resolve({ 2.2f }, ConfigValueSupplier(configuration, 2), tv = { 5.3f }), 16f / 9f),
        profileWidth = calculateTeaserWidth(spacing, configuration, resolve({ 3.2f }, ConfigValueSupplier(configuration, 3), tv = { 5.2f })),
    )

    val topBanner = StorefrontComposeConfig.TopBanner(
        heightRatio = resolve({ 1f }, ConfigValueSupplier(configuration, 4), tv = { 0.5f }),
        maxHeight = resolve(compact = { 560.dp }, expanded = { 720.dp }),
        minHeight = resolve(compact = { 400.dp }, tv = { 480.dp }),
    )

    // The grid cell count truncates any fractional value.
    val gridCells = StorefrontComposeConfig.GridCells(resolve({ 2 }, { 3 }, { 4 }, { 4 }))

    CompositionLocalProvider(
        LocalStorefrontComposeConfigProvider provides StorefrontComposeConfig(spacing, teaserSizes, topBanner, gridCells, 330.dp),
        content = content,
    )
}

// Teaser size: the column width, with a height derived from the aspect ratio
@Composable
fun calculateTeaserSize(spacing: StorefrontComposeConfig.Spacing, configuration: Configuration, columns: Float, aspectRatio: Float): DpSize {
    val width = calculateTeaserWidth(spacing, configuration, columns)
    val height = remember(width) { width / aspectRatio }
    return DpSize(width, height)
}

/**
 * Returns the width of one column in dp. Example: with screenWidthDp 360, teaser spacing 8,
 * paddings 16 + 16 and 3.2 columns, the available width is 360 − 8·3 − 32 = 304 and each
 * column is 304 / 3.2 = 95.
 */
@Composable
fun calculateTeaserWidth(spacing: StorefrontComposeConfig.Spacing, configuration: Configuration, columns: Float): Dp {
    // screenWidthDp is already in dp, so no density conversion is needed.
    val screenWidth = configuration.screenWidthDp.dp
    val contentPadding = spacing.startContentPadding + spacing.endContentPadding
    // remove the spacing between teasers and the padding from the width
    val availableWidth = remember(columns, screenWidth, spacing.horizontalTeaserSpacing) {
        screenWidth - spacing.horizontalTeaserSpacing * floor(columns) - contentPadding
    }
    // divide by amount of columns
    return availableWidth / columns
}
