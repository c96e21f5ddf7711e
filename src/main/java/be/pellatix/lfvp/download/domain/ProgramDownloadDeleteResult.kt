package be.pellatix.lfvp.download.domain

/** The outcome of deleting a program's downloaded episode: done, or an action for the screen. */
sealed class ProgramDownloadDeleteResult {
    /** Compares and hashes only through action. */
    data class Action(val action: DownloadsProgramAction) : ProgramDownloadDeleteResult()

    data object OK : ProgramDownloadDeleteResult()
}
