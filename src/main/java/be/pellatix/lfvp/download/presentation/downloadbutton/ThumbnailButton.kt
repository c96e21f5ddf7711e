/*
 * Draws the 32 dp button shown over a download's thumbnail from its ThumbnailButtonState. Plain
 * icons call onIconClick, while the drawn download-state variants call onDownloadIconClick.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.download.presentation.DownloadSection.ThumbnailButtonState

/** The button over a download's thumbnail: the bin or another icon, or the download's own state. */
@Composable
fun ThumbnailButton(
    state: ThumbnailButtonState,
    modifier: Modifier,
    onIconClick: () -> Unit,
    onDownloadIconClick: () -> Unit,
) {
    // PrimaryIcon always draws the bin and SecondaryIcon draws its own drawable; both are
    // decorative, with no content description.
    when (state) {
        is ThumbnailButtonState.PrimaryIcon ->
            Icon(painterResource(R.drawable.ic_streamz_bin), null, modifier.size(32.dp).clickable(onClick = onIconClick), Color.White)
        is ThumbnailButtonState.SecondaryIcon ->
            Icon(painterResource(state.resId), null, modifier.size(32.dp).clickable(onClick = onIconClick), Color.White)
        is ThumbnailButtonState.DownloadIcon -> {
            // Size and click are set once here and shared by every drawn download state.
            val clickable = modifier.size(32.dp).clickable(onClick = onDownloadIconClick)
            // Progress is a whole percentage turned into a fraction, so 45 fills 0.45 of the ring.
            // Removing shows an indeterminate spinner, and the icons use the state's text as their
            // content description.
            when (val download = state.downloadState) {
                is DownloadViewState.Downloading ->
                    CircularProgressIndicator(progress = { download.progress / 100f }, modifier = clickable)
                is DownloadViewState.Removing -> CircularProgressIndicator(clickable)
                is DownloadViewState.Error ->
                    Icon(painterResource(R.drawable.ic_streamz_error), download.text, clickable, Color.White)
                is DownloadViewState.Finished ->
                    Icon(painterResource(R.drawable.ic_streamz_downloaded_to_device), download.text, clickable, Color.White)
                is DownloadViewState.NotDownloaded ->
                    Icon(painterResource(R.drawable.ic_streamz_download), download.text, clickable, Color.White)
                // Unknown draws nothing, so the button has no visible or clickable area.
                DownloadViewState.Unknown -> Unit
            }
        }
    }
}
