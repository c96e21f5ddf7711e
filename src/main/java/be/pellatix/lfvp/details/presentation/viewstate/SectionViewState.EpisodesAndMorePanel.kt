package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

data class EpisodesAndMorePanel(
    override val id: String,
    val selectedEpisodesAndMoreItem: Int,
    val selectedSectionSelectorIndex: Int,
    val sectionSelectorItems: List<SectionSelectorViewState>,
    val episodesAndMore: List<SectionViewState>,
) : SectionViewState(R.layout.episodes_and_more_panel_item) {
    /**
     * The checks run in order: a changed episodesAndMore list wins even if the selection also
     * changed.
     */
    override fun getChangePayload(oldItem: ViewStateDiffable): Any? {
        return if (oldItem !is EpisodesAndMorePanel) {
            null
        } else if (this.episodesAndMore != oldItem.episodesAndMore) {
            "payload_episode_and_more_changed"
        } else if (this.selectedEpisodesAndMoreItem != oldItem.selectedEpisodesAndMoreItem) {
            "payload_episode_and_more_block_bind"
        } else {
            "payload_episode_and_more_block_change_bind"
        }
    }
}
