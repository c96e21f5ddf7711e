package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import be.pellatix.streamz.features.detail.StreamzDownloadButtonRenderer

/**
 * Supplies the download button renderer to a subtree and reads it back from inside that subtree.
 */
// Static local: giving a new renderer recomposes everything under the provider.
val LocalDownloadButtonRendererCompositionLocal = staticCompositionLocalOf<StreamzDownloadButtonRenderer?> { null }

@Composable
fun ProvideDownloadButtonRenderer(downloadButtonRenderer: StreamzDownloadButtonRenderer?, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalDownloadButtonRendererCompositionLocal provides downloadButtonRenderer, content = content)
}

/**
 * Returns whatever the nearest provider supplied, or null when there is none.
 */
val DownloadButtonRenderer: StreamzDownloadButtonRenderer?
    @Composable get() = LocalDownloadButtonRendererCompositionLocal.current
