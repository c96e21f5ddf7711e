package be.pellatix.lfvp.download.domain

import garnolin.lfvp.api.LfvpError

/**
 * Carries a typed LfvpError.Generic, where DownloadsAction's variant holds a Data.Companion.
 */
data class `DownloadsProgramAction$ShowErrorMessageAction`(
    val message: String,
    val lfvpError: LfvpError.Generic
) : DownloadsProgramAction() {
    override fun toString(): String = "ShowErrorMessageAction(message=$message, lfvpError=$lfvpError)"
}
