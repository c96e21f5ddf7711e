package be.pellatix.lfvp.storefront.presentation.domain

/**
 * Only two values; when-expressions over this enum must handle both.
 */
enum class `TeaserViewState$ContinueWatching$TeaserIcon` {
    PLAY,
    DELETE
}
