package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R

/**
 * id has no default; each linked title needs its own id to diff correctly.
 */
data class LinkedTitle(
    override val id: String,
    val viewState: LinkedTitleViewState,
) : SectionViewState(R.layout.linked_title_item)
