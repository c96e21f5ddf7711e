package be.pellatix.lfvp.storefront.presentation.mapper

/**
 * Nothing here checks that selectedDayIndex is in range.
 */
data class TvGuideState(
    val tvGuideId: Id,
    val selectedChannelId: Id,
    val selectedDayIndex: Int
)
