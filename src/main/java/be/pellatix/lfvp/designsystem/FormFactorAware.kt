package be.pellatix.lfvp.designsystem

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import be.garnolin.streamz.R

/**
 * The layout class a screen is drawn for: the three window width classes on touch devices, or TV.
 */
enum class FormFactor {
    Compact,
    Medium,
    Expanded,
    Tv,
}

val LocalFormFactor = staticCompositionLocalOf<FormFactor> { error("FormFactor not present in LocalFormFactor") }

/**
 * TV wins regardless of the window; otherwise the form factor follows the window width class from
 * LfvpWindowInformationProvider.
 */
@Composable
fun FormFactorProvider(content: @Composable () -> Unit) {
    val isTv = LocalContext.current.resources.getBoolean(R.bool.is_tv)
    val formFactor = if (isTv) {
        FormFactor.Tv
    } else {
        when (LocalWindowInformation.current.widthClass) {
            SizeClass.Width.Compact -> FormFactor.Compact
            SizeClass.Width.Medium -> FormFactor.Medium
            SizeClass.Width.Expanded -> FormFactor.Expanded
        }
    }
    CompositionLocalProvider(LocalFormFactor provides formFactor, content = content)
}

/**
 * Draws the content meant for the current form factor: [compact] on phones, [wide] on medium and
 * expanded windows, [tv] on TV.
 */
@Composable
fun FormFactorAware(
    compact: @Composable () -> Unit,
    wide: @Composable () -> Unit = compact,
    tv: @Composable () -> Unit = wide,
) {
    when (LocalFormFactor.current) {
        FormFactor.Compact -> compact()
        FormFactor.Medium, FormFactor.Expanded -> wide()
        FormFactor.Tv -> tv()
    }
}

/**
 * Draws [landscape] in landscape orientation and [portrait] otherwise.
 */
@Composable
fun OrientationAware(
    portrait: @Composable () -> Unit,
    landscape: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    // Any orientation other than landscape, including undefined, falls back to portrait. Reading
    // LocalConfiguration makes this recompose when the device rotates.
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        landscape()
    } else {
        portrait()
    }
}
