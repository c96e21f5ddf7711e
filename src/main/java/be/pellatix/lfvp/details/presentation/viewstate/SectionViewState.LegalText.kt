package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R

/**
 * Default id is fixed, so one LegalText per list is distinguishable.
 */
data class LegalText(
    override val id: String = "legal_text_section_diff_id",
    val text: String,
) : SectionViewState(R.layout.legal_text_item)
