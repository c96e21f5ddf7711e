package be.pellatix.lfvp.download.domain

data class `DownloadsAction$GoToProgram`(
    val programId: String,
    val title: String
) : DownloadsAction() {
    /**
     * Prints GoToProgram without the DownloadsAction$ prefix the generated toString would include.
     */
    override fun toString(): String = "GoToProgram(programId=$programId, title=$title)"
}
