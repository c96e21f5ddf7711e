package be.pellatix.lfvp.download.domain

/** The outcome of a click on a program's downloaded episode: done, or an action for the screen. */
sealed class ProgramDownloadItemClickedResult {
    /** Equality and hashing go by action value. */
    data class Action(val action: DownloadsProgramAction) : ProgramDownloadItemClickedResult()

    data object OK : ProgramDownloadItemClickedResult()
}
