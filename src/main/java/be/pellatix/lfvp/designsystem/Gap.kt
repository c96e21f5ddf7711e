package be.pellatix.lfvp.designsystem

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.darkColors
import androidx.compose.material3.LocalContentColor as M3LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Empty space of [size] along the row.
 */
@Composable
fun RowScope.Gap(size: Dp, modifier: Modifier = Modifier) {
    Spacer(modifier.width(size))
}

/**
 * Empty space of [size] down the column.
 */
@Composable
fun ColumnScope.Gap(size: Dp, modifier: Modifier = Modifier) {
    Spacer(modifier.height(size))
}

/**
 * Empty space of [height], outside a row or column (e.g. a list item).
 */
@Composable
fun Gap(height: Dp, modifier: Modifier = Modifier) {
    Spacer(modifier.height(height))
}

/**
 * Material components inside the design system take their colours from the style dictionary; text
 * and icons without a colour of their own draw in the default text colour.
 */
@Composable
fun MaterialThemeProvider(content: @Composable () -> Unit) {
    val dictionary = getLfvpStyleDictionary()
    MaterialTheme(
        colors = darkColors(
            primary = dictionary.baseColorPrimaryDefault.color,
            background = dictionary.baseColorUiDark1.color,
            surface = dictionary.baseColorUiDark1.color,
            onBackground = dictionary.baseColorTextDefault.color,
            onSurface = dictionary.baseColorTextDefault.color,
        ),
    ) {
        val text = dictionary.baseColorTextDefault.color
        CompositionLocalProvider(
            LocalContentColor provides text,
            M3LocalContentColor provides text,
            content = content,
        )
    }
}

/**
 * Design-system components draw their own interaction states, so by default the material ripple
 * is off (a null configuration); a caller may pass one to bring it back.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LfvpRippleConfigurationProvider(
    rippleConfiguration: RippleConfiguration? = null,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration, content = content)
}

/**
 * A solid token gives its colour; a gradient gives the colour of its first stop.
 */
@JvmName("getColor")
fun getColor(brush: Brush): Color = when (brush) {
    is Brush.SolidColor -> brush.color
    is Brush.LinearGradient -> brush.colorStops.firstOrNull()?.second ?: Color.Transparent
}

/**
 * The value for the current form factor. A form factor without its own value takes the next
 * smaller one's: medium falls back to compact, expanded to medium, TV to expanded.
 */
@Composable
@ReadOnlyComposable
fun <T> resolve(
    compact: () -> T,
    medium: (() -> T)? = null,
    expanded: (() -> T)? = null,
    tv: (() -> T)? = null,
): T {
    val forMedium = medium ?: compact
    val forExpanded = expanded ?: forMedium
    val forTv = tv ?: forExpanded
    return when (LocalFormFactor.current) {
        FormFactor.Compact -> compact()
        FormFactor.Medium -> forMedium()
        FormFactor.Expanded -> forExpanded()
        FormFactor.Tv -> forTv()
    }
}

/**
 * Replaces any accessibility delegate already set on this view.
 */
fun View.setOnAccessibilityFocusedListener(listener: () -> Unit) =
    setAccessibilityDelegate(
        object : View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                // super keeps the default dispatch; the listener runs only for accessibility-focus
                // events.
                super.sendAccessibilityEvent(host, eventType)
                if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) listener()
            }
        }
    )
