package be.pellatix.lfvp.storefront.presentation

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.storefront.domain.StorefrontPage
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.storefront.presentation.mapper.SwimlaneTvGuideMapper
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane as PresentationSwimlane

/**
 * Turns a fetched storefront page into the screen's view state; swimlaneMapper maps each domain
 * swimlane (null: the swimlane is not shown).
 */
internal class StorefrontViewStateMapper(
    private val swimlaneMapper: (Swimlane) -> PresentationSwimlane?,
) {

    fun map(current: StorefrontViewState, page: StorefrontPage): StorefrontViewState =
        current.copy(
            title = page.title,
            isLoading = false,
            marketingTopOfScreen = page.marketingTopOfScreen,
            swimlanes = page.swimlanes.mapNotNull(swimlaneMapper),
        )

    /**
     * Applies mutate to the shown TV guide of swimlane; Left when it is not shown.
     */
    fun tvGuideSwimlaneMutator(
        viewState: StorefrontViewState,
        swimlane: Swimlane.TvGuide,
        mutate: (PresentationSwimlane.TvGuide) -> Either<String, PresentationSwimlane.TvGuide>,
    ): Either<String, StorefrontViewState> = either {
        val index = viewState.swimlanes.indexOfFirst { it is PresentationSwimlane.TvGuide && it.domain.tvGuideId == swimlane.tvGuideId }
        ensure(index >= 0) { "TV guide ${swimlane.tvGuideId.id} is not shown" }
        val mutated = mutate(viewState.swimlanes[index] as PresentationSwimlane.TvGuide).bind()
        viewState.copy(swimlanes = viewState.swimlanes.toMutableList().also { it[index] = mutated })
    }

    /**
     * Marks the channel at index as the active one, with its own days and active day.
     */
    fun selectTvGuideChannel(
        state: PresentationSwimlane.TvGuide,
        swimlane: Swimlane.TvGuide,
        index: Int,
    ): Either<String, PresentationSwimlane.TvGuide> = either {
        val channel = ensureNotNull(state.channels.getOrNull(index)) { "No channel at $index in TV guide ${swimlane.tvGuideId.id}" }
        val activeDayIndex = channel.domain.activeDayIndex
        val days = channel.domain.days.mapIndexed { dayIndex, day ->
            PresentationSwimlane.TvGuide.Day(day, dayIndex, day.label, day.accessibilityLabel, dayIndex == activeDayIndex)
        }
        state.copy(
            activeChannel = channel.copy(isSelected = true),
            channels = state.channels.map { it.copy(isSelected = it.id == channel.id) },
            days = days,
            activeDay = ensureNotNull(days.getOrNull(activeDayIndex)) { "No active day in channel ${channel.id}" },
        )
    }

    /**
     * The guide showing channel on its day at index; Left when the channel has no such day.
     */
    fun selectChannel(
        index: Int,
        guide: Swimlane.TvGuide,
        channel: Swimlane.TvGuide.Channel,
    ): Either<String, PresentationSwimlane.TvGuide> = SwimlaneTvGuideMapper().map(guide, channel, index)
}
