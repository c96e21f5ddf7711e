/*
 * Text of one section title row, wrapped by SectionViewState.EpisodeSectionTitle.
 */
package be.pellatix.lfvp.details.presentation.viewstate

data class SectionTitleViewState(val title: String)
