/*
 * Adapts a three-argument chapters-teaser click callback to the two-argument form, fixing
 * verticalIndexWithOffset so each call supplies only the teaser and its horizontal index.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.storefront.domain.Swimlane

private class ChaptersTeaserClickHandler(
    private val onChaptersTeaserClicked: (Swimlane.Chapters.Teaser, Int, Int) -> Unit,
    private val verticalIndexWithOffset: Int
) : (Swimlane.Chapters.Teaser, Int) -> Unit {
    override fun invoke(teaser: Swimlane.Chapters.Teaser, horizontalIndex: Int) {
        onChaptersTeaserClicked(teaser, verticalIndexWithOffset, horizontalIndex)
    }
}
