package be.pellatix.lfvp.details.interactors

/** What a click on the detail page's download button led to; errors travel as DetailError. */
enum class DownloadButtonClickedResult {
    OK,
}
