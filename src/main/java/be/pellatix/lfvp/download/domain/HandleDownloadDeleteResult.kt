package be.pellatix.lfvp.download.domain

/** The outcome of a delete on the downloads screen: done, or an action for the screen. */
sealed class HandleDownloadDeleteResult {
    /** Equality and hashing go by action value. */
    data class Action(val action: DownloadsAction) : HandleDownloadDeleteResult()

    data object OK : HandleDownloadDeleteResult()
}
