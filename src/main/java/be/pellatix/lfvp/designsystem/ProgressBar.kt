package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Which ends of a progress bar are rounded. */
enum class ProgressCappingType { ALL }

/**
 * The watched-progress bar under a thumbnail; progress is a fraction from 0 to 1. A foreground
 * brush paints the progress; a capping rounds the ends.
 */
@Composable
fun ProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    foregroundBrush: Brush? = null,
    leadingCapping: ProgressCappingType? = null,
    trailingCapping: ProgressCappingType? = null,
) {
    val strokeCap = if (leadingCapping != null || trailingCapping != null) StrokeCap.Round else ProgressIndicatorDefaults.LinearStrokeCap
    LinearProgressIndicator(
        progress = { progress },
        modifier = modifier.fillMaxWidth(),
        color = foregroundBrush?.color ?: ProgressIndicatorDefaults.linearColor,
        strokeCap = strokeCap,
    )
}
