package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * Sealed, so a `when` over trailing items needs no else.
 */
sealed class DetailViewStateContentTvItemGroupTrailingItem
