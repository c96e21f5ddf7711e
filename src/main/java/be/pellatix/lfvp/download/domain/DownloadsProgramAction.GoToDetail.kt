package be.pellatix.lfvp.download.domain

data class `DownloadsProgramAction$GoToDetail`(val programId: String) : DownloadsProgramAction() {
    /**
     * Prints GoToDetail without the DownloadsProgramAction$ prefix of the class name.
     */
    override fun toString(): String = "GoToDetail(programId=$programId)"
}
