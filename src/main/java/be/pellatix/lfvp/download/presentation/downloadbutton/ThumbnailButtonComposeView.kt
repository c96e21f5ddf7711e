/*
 * Android view that draws ThumbnailButton with Compose from the state that LfvpStateComposeView
 * supplies, passing on two click callbacks.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.download.presentation.DownloadSection.ThumbnailButtonState

class ThumbnailButtonComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LfvpStateComposeView<ThumbnailButtonState>(context, attrs, defStyleAttr) {

    /**
     * Plain properties, not Compose state, so replacing a callback does not itself recompose;
     * Content uses the value it reads when it next composes.
     */
    var onIconClick: () -> Unit = {}

    var onDownloadIconClick: () -> Unit = {}

    @Composable
    override fun Content(state: ThumbnailButtonState, modifier: Modifier) {
        ThumbnailButton(
            state,
            modifier,
            onIconClick,
            onDownloadIconClick,
        )
    }
}
