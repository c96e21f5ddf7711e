/*
 * Adapts TV guide and visibility events to callbacks bound to one swimlane and its vertical index.
 * Picking a day pairs that day with the guide's current channel, and picking a channel pairs it
 * with the current day's index. As a result, both guide callbacks always receive guide, channel,
 * day and vertical position. The two guide adapters throw ClassCastException unless the swimlane
 * is a TvGuide.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

import kotlin.Unit

class TvGuideDaySelected(
    private val onTvGuideDaySelected: (DomainSwimlane.TvGuide, DomainSwimlane.TvGuide.Channel, Int, Int) -> Unit,
    private val swimlane: Swimlane,
    private val verticalIndexWithOffset: Int
) : (Int) -> Unit {
    override fun invoke(dayIndex: Int) {
        // After the cast, the stored swimlane is smart-cast to TvGuide, so activeChannel can be
        // read on the next line without another cast.
        onTvGuideDaySelected(
            (swimlane as Swimlane.TvGuide).domain,
            swimlane.activeChannel.domain,
            dayIndex,
            verticalIndexWithOffset
        )
    }
}

class TvGuideChannelSelected(
    private val onTvGuideChannelSelected: (DomainSwimlane.TvGuide, DomainSwimlane.TvGuide.Channel, Int, Int) -> Unit,
    private val swimlane: Swimlane,
    private val verticalIndexWithOffset: Int
) : (DomainSwimlane.TvGuide.Channel) -> Unit {
    override fun invoke(channel: DomainSwimlane.TvGuide.Channel) {
        // The day comes from the swimlane bound at construction. If the swimlane changes and a new
        // instance is not built, a stale activeDay is sent.
        onTvGuideChannelSelected(
            (swimlane as Swimlane.TvGuide).domain,
            channel,
            swimlane.activeDay.index,
            verticalIndexWithOffset
        )
    }
}

// Reports the swimlane only when it becomes visible.
class SwimlaneVisibilityChange(
    private val onSwimlaneVisibilityChanged: (DomainSwimlane, Int) -> Unit,
    private val swimlane: Swimlane,
    private val verticalIndexWithOffset: Int
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // Turning hidden is dropped, so repeated visible events each trigger the callback again.
        if (isVisible) {
            onSwimlaneVisibilityChanged(swimlane.domain, verticalIndexWithOffset)
        }
    }
}
