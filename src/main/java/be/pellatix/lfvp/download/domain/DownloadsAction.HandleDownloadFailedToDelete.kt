package be.pellatix.lfvp.download.domain

data object `DownloadsAction$HandleDownloadFailedToDelete` : DownloadsAction() {
    /**
     * Gives the bare name rather than the backticked object name a data object prints.
     */
    override fun toString(): String = "HandleDownloadFailedToDelete"
}
