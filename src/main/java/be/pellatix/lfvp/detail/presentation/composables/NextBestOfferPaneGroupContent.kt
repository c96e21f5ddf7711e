/*
 * Composes NextBestOfferTeaserGroup again from the teasers, column count, spacing, click handler
 * and modifier captured at construction, and needs only a composer to run.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState.Content.Pane.NextBestOffer

class NextBestOfferPaneGroupContent(
    val teasers: List<NextBestOffer.Teaser>,
    val columnCount: Int,
    val spacing: Dp,
    val onTeaserClick: (NextBestOffer.Teaser, Int) -> Unit,
    val modifier: Modifier,
    changed: Int,
) : Function2<ComposerImpl, Int, Unit> {

    override fun invoke(composer: ComposerImpl, force: Int) {
        // The flags come from Updater.updateChangedFlags(1) and are the same on every call.
        val updateChangedFlags = Updater.updateChangedFlags(1)
        NextBestOfferTeaserGroup(teasers, columnCount, spacing, onTeaserClick, modifier, composer, updateChangedFlags)
    }
}
