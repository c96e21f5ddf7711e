package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * A data object has a single shared instance, equal only to itself.
 */
data object Loading: DetailViewState()
