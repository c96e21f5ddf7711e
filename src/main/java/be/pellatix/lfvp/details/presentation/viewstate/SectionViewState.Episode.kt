package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

/**
 * The layout is picked once, at construction: a null, empty or blank description selects the
 * layout without description.
 */
data class Episode(
    override val id: String,
    val viewState: EpisodeViewState,
) : SectionViewState(
    if (viewState.description?.isNotBlank() == true) R.layout.episode_item_with_description else R.layout.episode_item_without_description
) {
    override fun getChangePayload(oldItem: ViewStateDiffable): Any? {
        return when {
            oldItem !is Episode -> null
            // Only a readMoreExpanded toggle gives a payload; any other difference returns null.
            viewState.readMoreExpanded != oldItem.viewState.readMoreExpanded -> "diff_episode_read_more_expanded_changed"
            else -> null
        }
    }
}
