package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * Sealed, so a `when` over panes can be exhaustive without an else.
 */
sealed class DetailViewStateContentPane
