package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R

/**
 * Default id is fixed; description and both lists are required, though the lists may be empty.
 */
data class DescriptionAndMetaData(
    override val id: String = "description_and_metadata_section_diff_id",
    val description: String,
    val metaData: ArrayList<Meta>,
    val ratingIcons: ArrayList<RatingIcon>,
) : SectionViewState(R.layout.description_and_metadata_item)
