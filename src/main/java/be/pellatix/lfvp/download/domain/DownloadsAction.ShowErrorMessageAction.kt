package be.pellatix.lfvp.download.domain

import androidx.work.Data

/**
 * error can only be the single Data.Companion instance, so only message tells instances apart.
 */
data class `DownloadsAction$ShowErrorMessageAction` (
    val message: String,
    val error: Data.Companion,
) : DownloadsAction() {
    override fun toString(): String = "ShowErrorMessageAction(message=$message, error=$error)"
}
