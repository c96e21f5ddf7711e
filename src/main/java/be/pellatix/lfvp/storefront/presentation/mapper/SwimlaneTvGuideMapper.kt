/*
 * Builds the TV guide swimlane for one chosen channel and day index inside an Arrow either block,
 * so a missing day comes back as a Left message instead of an exception. Every channel and every
 * day of the chosen channel is mapped with a flag marking the chosen one. The chosen day's teasers
 * are mapped, and repeats by id are dropped and logged under the guide's id. The day's active
 * teaser index is then translated to its place in the shortened list. The three mappers are
 * constructor parameters with defaults, so other mappers can be passed in.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.common.logDuplicates
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane as PresentationSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * A TV guide swimlane's view state for one channel and the day at index i.
 */
internal class SwimlaneTvGuideMapper(
    private val dayMapper: (Swimlane.TvGuide.Channel.Day, Int, Boolean) -> PresentationSwimlane.TvGuide.Day = SwimlaneTvGuideDayMapper,
    private val channelMapper: (Swimlane.TvGuide.Channel, Boolean) -> PresentationSwimlane.TvGuide.Channel = SwimlaneTvGuideChannelMapper,
    private val teaserMapper: (Swimlane.TvGuide.Channel, Swimlane.TvGuide.Channel.Day.Teaser) -> TeaserViewState.TvGuide = SwimlaneTvGuideTeaserMapper,
) {

    fun map(
        guide: Swimlane.TvGuide,
        channel: Swimlane.TvGuide.Channel,
        i: Int,
    ): Either<String, PresentationSwimlane.TvGuide> {
        val days = channel.days
        return either {
            // Both a negative index and one past the last day give null here, and raise ends the
            // block with a Left.
            val day = days.getOrNull(i) ?: raise("Day on index: $i was not found")
            val id = guide.id
            val title = PresentationSwimlane.Title(guide.title, null)
            val selectedDay = dayMapper(day, i, true)
            val selectedChannel = channelMapper(channel, true)
            // Selection is by equals, so any channel equal to the given one is flagged selected.
            val channels = guide.channels.map { item -> channelMapper(item, item == channel) }
            // Likewise, each day equal to the chosen day is flagged selected, whatever its index.
            val dayViewStates = days.mapIndexed { index, item -> dayMapper(item, index, day == item) }
            // The active teaser index is remapped onto the list left after duplicate removal.
            val activeTeaserIndex = day.activeTeaserIndex
            val teasers = day.teasers.map { teaser -> teaserMapper(channel, teaser) }
            // Keeps the first teaser per id and reports the rest as duplicates
            val seenIds = HashSet<String>()
            val distinct = ArrayList<TeaserViewState.TvGuide>()
            val duplicates = ArrayList<TeaserViewState.TvGuide>()
            // Order is kept. Ids a, b, a, c give distinct a, b, c and duplicates holding the
            // second a.
            for (teaser in teasers) {
                if (seenIds.add(teaser.id)) {
                    distinct.add(teaser)
                    continue
                }
                duplicates.add(teaser)
            }
            logDuplicates(DistinctPartitionResult(distinct, duplicates), guide.id)
            // Example: ids a, b, a, c with active index 3 give activeId c, found at distinct index
            // 2. An active index pointing at a dropped duplicate maps to that id's first
            // occurrence. An index outside the teaser list gives a null id, and the original index
            // is passed through unchanged.
            val activeId = teasers.getOrNull(activeTeaserIndex)?.id
            val distinctActiveIndex = if (activeId == null) activeTeaserIndex else distinct.indexOfFirst { it.id == activeId }
            val info = PresentationSwimlane.TvGuide.TeaserInfo(distinctActiveIndex, distinct)
            PresentationSwimlane.TvGuide(id, guide, title, selectedDay, selectedChannel, channels,
                dayViewStates, info)
        }
    }
}
