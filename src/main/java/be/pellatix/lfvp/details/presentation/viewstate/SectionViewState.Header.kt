package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R

/**
 * Default id is fixed; topSpacing has no default and must always be chosen.
 */
data class Header(
    override val id: String = "header_section_diff_id",
    val posterImageUrl: String?,
    val posterOverlayImageUrl: String?,
    val title: HeaderTitle,
    val logoImageUrl: String?,
    val metaData: ArrayList<Meta>,
    val topSpacing: TopSpacing,
) : SectionViewState(R.layout.header_item)
