package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R

/**
 * Default id is fixed; items may be empty, but the list must not be null.
 */
data class MoreLikeThisPanel(
    override val id: String = "more_like_this_panel_diff_id",
    val items: ArrayList<LinkedTitleViewState>,
) : SectionViewState(R.layout.more_like_this_panel)
