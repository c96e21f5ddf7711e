package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R

/**
 * Default id is fixed, so more than one SmallTitle per list would share it.
 */
data class SmallTitle(
    override val id: String = "small_title_diff_id",
    val title: String,
) : SectionViewState(R.layout.small_title_item)
