package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R

/**
 * Default id is fixed, so only one Dropdown per list can be told apart.
 */
data class Dropdown(
    override val id: String = "episode_selection_item_diff_id",
    val selectedItem: String,
    val canSelectASeason: Boolean,
) : SectionViewState(R.layout.dropdown_item)
