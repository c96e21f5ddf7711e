/*
 * Shows a linked title as a card with a thumbnail, an overlay, a title and an optional
 * description. It reports clicks, focus changes and visibility back to the caller. bind stores the
 * title's target id. Clicks on the card or on the more-info button later send a state built from
 * only that id.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.details.databinding.ContentDetailsLinkedTitleItemBinding
import be.pellatix.lfvp.details.presentation.tv.adapter.EpisodeClickCallback
import be.pellatix.lfvp.details.presentation.viewstate.LinkedTitleViewState

internal class LinkedTitleViewHolder(
    private val binding: ContentDetailsLinkedTitleItemBinding,
    titleActionCallback: (LinkedTitleViewState) -> Unit,
    private val onLinkedTitleShown: (position: Int) -> Unit,
    episodeFocusChangeCallback: EpisodeClickCallback?
) : RecyclerView.ViewHolder(binding.root), VisibilityAwareViewHolder {

    /**
     * Holds an empty string until the first bind. A click before that sends an empty target id.
     */
    override var id: String = ""
        private set

    /**
     * Only targetId carries data here. The other fields are blank or null, so the receiver must
     * work from the id alone.
     */
    private val titleAction: (view: View) -> Unit = {
        titleActionCallback.invoke(
            LinkedTitleViewState(
                targetId = id,
                thumbnailUrl = null,
                title = "",
                description = null
            )
        )
    }

    init {
        with(
            binding
        ) {
            cardView.apply {
                // The focus listener is installed only when a callback is given. It passes the
                // item on focus gain and null on focus loss.
                episodeFocusChangeCallback?.run {
                    setOnFocusChangeListener { _, hasFocus ->
                        invoke(bindingAdapterPosition.item.takeIf { hasFocus })
                    }
                }
            }
        }

        // The more-info button and the description are nullable bindings, so they exist only in
        // some layout variants.
        binding.moreInfoButton?.setOnClickListener(titleAction)
        binding.cardView.setOnClickListener(titleAction)
    }

    fun bind(item: LinkedTitleViewState) {
        id = item.targetId
        binding.thumbnail.loadRemoteImage(item.thumbnailUrl)
        binding.playButton.loadRemoteImage(item.thumbnailOverlayImageUrl)
        binding.title.text = item.title
        binding.description?.text = item.description
        binding.moreInfoButton?.contentDescription = item.title
    }

    override fun onVisible() {
        // Reports the current adapter position. If the holder is not attached to an adapter, this
        // is RecyclerView.NO_POSITION, passed on unchanged.
        onLinkedTitleShown(bindingAdapterPosition)
    }
}
