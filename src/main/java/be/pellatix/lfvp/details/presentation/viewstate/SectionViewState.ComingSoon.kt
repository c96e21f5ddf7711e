package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R

/**
 * Default id is fixed, so a second ComingSoon in one list would share it.
 */
data class ComingSoon(
    override val id: String = "coming_soon_section_diff_id",
    val comingSoonLabel: ComingSoonLabel,
) : SectionViewState(R.layout.coming_soon_item)
