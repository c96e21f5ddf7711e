package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R

/**
 * id has no default, so callers must give each title its own id.
 */
data class EpisodeSectionTitle(
    override val id: String,
    val viewState: SectionTitleViewState,
) : SectionViewState(R.layout.section_title_item)
