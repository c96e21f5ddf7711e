/*
 * Lets a view-based layout show the ProgressBar composable, driven by a Progress state value.
 * Content takes that state and passes only its float to ProgressBar.
 */
package be.pellatix.lfvp.designsystem

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ProgressBarComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LfvpStateComposeView<ProgressBarComposeView.Progress>(context, attrs, defStyleAttr) {
    /**
     * Wraps the bare float so that the base class is given its own state type.
     */
    @JvmInline
    value class Progress(val progress: Float)

    @Composable
    override fun Content(state: Progress, modifier: Modifier) = ProgressBar(state.progress, modifier)
}
