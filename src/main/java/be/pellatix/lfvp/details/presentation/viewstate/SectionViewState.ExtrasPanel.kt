package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R

/**
 * Default id is fixed, so only one ExtrasPanel per list can be matched.
 */
data class ExtrasPanel(
    override val id: String = "extras_panel_diff_id",
    val linkedItem: LinkedTitleViewState,
) : SectionViewState(R.layout.extras_panel)
