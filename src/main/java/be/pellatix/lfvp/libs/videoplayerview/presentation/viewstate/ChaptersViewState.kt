/*
 * Pairs a chapter list with the chapter now playing, if any; Empty has neither.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.viewstate

data class ChaptersViewState(
    val chapters: List<Chapter>,
    val currentlyPlayingChapter: Chapter?
) {
    companion object {
        val Empty = ChaptersViewState(emptyList(), null)
    }
}
