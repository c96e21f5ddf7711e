package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

/**
 * One entry of the TV side panel's section selector.
 */
data class SectionSelectorViewState(
    override val id: String,
    val text: String,
) : ViewStateDiffable
