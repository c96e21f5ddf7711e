/*
 * Holds one TV guide's selection: the chosen channel and the index of the chosen day.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane

data class TvGuideState(
    val tvGuideId: Swimlane.TvGuide.Id,
    val selectedChannelId: Swimlane.TvGuide.Channel.Id,
    val selectedDayIndex: Int
)
