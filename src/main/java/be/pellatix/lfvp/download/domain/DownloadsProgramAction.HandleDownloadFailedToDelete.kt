package be.pellatix.lfvp.download.domain

data object `DownloadsProgramAction$HandleDownloadFailedToDelete` : DownloadsProgramAction() {
    /**
     * Matches the DownloadsAction counterpart's string exactly, so logs cannot distinguish the
     * two.
     */
    override fun toString(): String = "HandleDownloadFailedToDelete"
}
