/*
 * Hosts a Compose download icon button inside a view-based layout and hands all drawing to an
 * injected DownloadButtonRenderer. The renderer and onClick must be assigned before the view
 * composes. The button id comes from the state passed to Content.
 */
package be.pellatix.lfvp.details.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import timber.log.Timber

class DownloadIconButtonView(
    context: Context, attrs: AttributeSet?,
) : LfvpStateComposeView<DownloadAssetId>(context, attrs) {

    internal var assetId: String? by mutableStateOf(null)
    internal var downloadButtonRenderer: DownloadButtonRenderer? = null

    internal var onClick: () -> Unit = {}

    @Composable
    override fun Content(state: DownloadAssetId, modifier: Modifier) {

        val id = state.id
        val downloadButtonRenderer = this.downloadButtonRenderer
        // Without a renderer, the error is logged and nothing is drawn, rather than the view
        // throwing.
        if (downloadButtonRenderer == null) {
            Timber.e(Exception("Could not render DownloadButton. Make sure you set the DownloadButtonRenderer"))
            return
        }
        downloadButtonRenderer.DownloadIconButton(id, modifier, onClick)
    }

}
