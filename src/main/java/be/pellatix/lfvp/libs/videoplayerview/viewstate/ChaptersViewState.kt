package be.pellatix.lfvp.libs.videoplayerview.viewstate

/**
 * Chapter list plus the one playing now; Empty holds no chapters and no current chapter.
 */
data class ChaptersViewState(
    val chapters: List<Chapter>,
    val currentlyPlayingChapter: Chapter?
) {
    companion object {
        val Empty = ChaptersViewState(emptyList(), null)
    }
}
