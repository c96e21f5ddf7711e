/*
 * Serializable wrapper for download-program fragment arguments, whose type must itself be
 * serializable.
 */
package be.pellatix.lfvp.download

import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments
import kotlinx.serialization.Serializable

@Serializable
data class DownloadProgramRoute(
    val args: DownloadsProgramFragmentArguments
)
