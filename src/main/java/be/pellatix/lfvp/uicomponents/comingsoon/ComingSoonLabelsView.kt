/*
 * Android View that draws a ComingSoonLabel through the ComingSoonLabels composable. JvmOverloads
 * generates the (Context, AttributeSet) constructor that layout inflation calls.
 */
package be.pellatix.lfvp.uicomponents.comingsoon

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.LfvpStateComposeView

class ComingSoonLabelsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
): LfvpStateComposeView<ComingSoonLabel>(context, attributeSet, defStyleAttr) {

    init {
        // Child views never receive focus, so the labels stay out of focus navigation.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    @Composable
    override fun Content(label: ComingSoonLabel, modifier: Modifier) {
        ComingSoonLabels(label, modifier)
    }
}
