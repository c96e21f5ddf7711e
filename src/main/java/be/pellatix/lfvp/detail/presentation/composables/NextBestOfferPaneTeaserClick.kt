/*
 * Turns a teaser, its index and a handler into a no-argument callback, so the click can be
 * remembered and passed wherever a () -> Unit is expected.
 */
package be.pellatix.lfvp.detail.presentation.composables

import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane.NextBestOffer

/**
 * Invokes [onTeaserClick] with the selected [NextBestOffer.Teaser] and its index.
 */
class NextBestOfferPaneTeaserClick(
    val onTeaserClick: (NextBestOffer.Teaser, Int) -> Unit,
    val teaser: NextBestOffer.Teaser,
    val index: Int,
    val classId: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Every classId value takes the same path and calls onTeaserClick(teaser, index).
        when (classId) {
            0 -> {
                onTeaserClick(teaser, index)
            }
            else -> {
                onTeaserClick(teaser, index)
            }
        }
    }
}
