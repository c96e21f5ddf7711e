/*
 * Wraps the details-page button row in a list row that sends the play, my-list, trailer, upsell,
 * download, TVOD upsell and share clicks to the details fragment, and tells focus handling that it
 * is a button row.
 */
package be.pellatix.lfvp.details.presentation.adapter

import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.view.DetailButtonsComposeView
import coil3.memory.MemoryCacheService
import com.google.android.gms.cast.zzbf

public class ButtonsViewHolder(private val binding: zzbf, listener: DetailsFragment, imageLoader: MemoryCacheService) :
    SectionAdapter.SectionViewHolder(binding.zza as DetailButtonsComposeView), FocusAwareViewHolder {

    init {
        (itemView as DetailButtonsComposeView).apply {
            setDownloadButtonRenderer(imageLoader)

            // Bound method references hold on to the fragment, so the fragment stays reachable for
            // as long as this row's view keeps these callbacks.
            setPlayButtonClicked(listener::onPlayButtonClicked)
            setMyListButtonClicked(listener::onMyListButtonClicked)
            setTrailerButtonClicked(listener::onTrailerButtonClicked)
            setUpsellButtonClicked(listener::onUpsellButtonClicked)
            setDownloadButtonClicked(listener::onDownloadButtonClicked)
            setTvodUpsellButtonClicked(listener::onTvodUpsellButtonClicked)
            setShareButtonClicked(listener::onShareButtonClicked)
        }
    }

    override val type = FocusType.BUTTONS

    /**
     * Only the left, right and up rules are set here, and all three allow focus to leave the row;
     * any other focus rule comes from FocusAwareViewHolder.
     */
    override fun canMoveFocusLeft(): Boolean = true

    override fun canMoveFocusRight(): Boolean = true

    override fun canMoveFocusUp(): Boolean = true
}
