package be.pellatix.lfvp.download.domain

/**
 * programId may be null, and toString then prints "null".
 */
data class `DownloadsAction$ShowDeleteProgramConfirmation` (val programId: String?) : DownloadsAction() {
    override fun toString(): String = "ShowDeleteProgramConfirmation(programId=$programId)"
}
