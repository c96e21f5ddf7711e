package be.pellatix.lfvp.designsystem

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Picks a readable content colour for a background: the light one on dark backgrounds, the dark
 * one on light backgrounds.
 */
class ContrastColorProvider(
    val onDark: Color,
    val onLight: Color,
) {
    fun contentColorFor(background: Color): Color =
        if (background.luminance() > 0.5f) onLight else onDark
}

val LocalContrastColorProvider =
    staticCompositionLocalOf<ContrastColorProvider> { error("ContrastColorProvider not present in LocalContrastColorProvider") }

fun defaultContrastProvider(dictionary: StyleDictionary): ContrastColorProvider =
    ContrastColorProvider(
        onDark = dictionary.baseColorTextDefault.color,
        onLight = dictionary.baseColorUiDark1.color,
    )

@Composable
fun LfvpContrastColorProvider(colors: ContrastColorProvider, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalContrastColorProvider provides colors, content = content)
}

/**
 * Sets the content colour that contrasts with [background] for everything drawn in [content].
 */
@Composable
fun ProvideContrastingColor(background: Color, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalContentColor provides LocalContrastColorProvider.current.contentColorFor(background),
        content = content,
    )
}

/**
 * A gradient token contrasts with its first stop.
 */
@Composable
fun ProvideContrastingColor(background: Brush, content: @Composable () -> Unit) {
    ProvideContrastingColor(getColor(background), content)
}

/**
 * A shader brush has no single colour; its content gets the colour meant for dark backgrounds.
 */
@Composable
fun ProvideContrastingColor(background: androidx.compose.ui.graphics.Brush, content: @Composable () -> Unit) {
    val provider = LocalContrastColorProvider.current
    val color = (background as? androidx.compose.ui.graphics.SolidColor)?.value
    CompositionLocalProvider(
        LocalContentColor provides (color?.let(provider::contentColorFor) ?: provider.onDark),
        content = content,
    )
}
