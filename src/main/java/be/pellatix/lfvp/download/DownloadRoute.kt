/*
 * Serializable value holding a single connection mode, which must itself be serializable.
 */
package be.pellatix.lfvp.download

import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import kotlinx.serialization.Serializable

@Serializable
data class DownloadRoute(
    val connectionMode: DownloadConnectionMode
)
