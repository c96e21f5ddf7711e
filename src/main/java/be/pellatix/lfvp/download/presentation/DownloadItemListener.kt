package be.pellatix.lfvp.download.presentation

/** The clicks of the downloads rows, by download or program id. */
interface DownloadItemListener {
    fun onDownloadItemClicked(downloadId: String)

    fun onDeleteItemClicked(downloadId: String)

    fun onErrorButtonClicked(downloadId: String)

    fun onDownloadProgressClicked(downloadId: String)

    fun onDownloadProgramItemClicked(programId: String)

    fun onProgramDeleteButtonClicked(programId: String)
}
