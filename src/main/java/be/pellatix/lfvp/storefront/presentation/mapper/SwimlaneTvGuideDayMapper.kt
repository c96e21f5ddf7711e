/*
 * Maps a domain TV-guide day into the presentation day. It pairs the day with the position index
 * and selection flag that the caller supplies, and copies its label and accessibility label; the
 * index is not checked.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane as PresentationSwimlane

object SwimlaneTvGuideDayMapper :
    Function3<Swimlane.TvGuide.Channel.Day, Int, Boolean, PresentationSwimlane.TvGuide.Day> {
    override fun invoke(dayTvGuide: Swimlane.TvGuide.Channel.Day, index: Int, selected: Boolean) =
        PresentationSwimlane.TvGuide.Day(
            dayTvGuide,
            index,
            dayTvGuide.label,
            dayTvGuide.accessibilityLabel,
            selected,
        )
}
