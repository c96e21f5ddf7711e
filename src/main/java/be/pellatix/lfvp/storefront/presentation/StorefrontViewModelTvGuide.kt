package be.pellatix.lfvp.storefront.presentation

import androidx.lifecycle.viewModelScope

import arrow.core.Either

import be.pellatix.lfvp.storefront.domain.Swimlane

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * A day chosen in a TV guide: the guide shows that day of the channel (its active one).
 */
internal fun StorefrontViewModel.onTvGuideDaySelected(guide: Swimlane.TvGuide, channel: Swimlane.TvGuide.Channel, dayIndex: Int, verticalIndex: Int) {
    viewModelScope.launch { onTvGuideChannelSelected(guide, channel, dayIndex) }
}

/**
 * A channel chosen in a TV guide: the guide shows the channel on the day at dayIndex (the active one).
 */
internal fun StorefrontViewModel.onTvGuideChannelSelected(guide: Swimlane.TvGuide, channel: Swimlane.TvGuide.Channel, dayIndex: Int, verticalIndex: Int) {
    viewModelScope.launch { onTvGuideChannelSelected(guide, channel, dayIndex) }
}

internal suspend fun StorefrontViewModel.onTvGuideChannelSelected(
    guide: Swimlane.TvGuide,
    channel: Swimlane.TvGuide.Channel,
    index: Int
) {
    val mapper = viewStateMapper
    // A Right result becomes the new view state. A Left result is only logged and the state stays
    // as it was.
    when (val result = mapper.tvGuideSwimlaneMutator(currViewState, guide) {
        mapper.selectChannel(index, guide, channel)
    }) {
        is Either.Right -> viewState.emit(result.value)
        is Either.Left -> log(result.value)
    }
}

internal fun log(message: String) {
    // Frame 0 is log itself. getOrNull avoids an exception when the trace has fewer than two
    // frames.
    val caller = Throwable().stackTrace.getOrNull(1)

    // prefix with the caller's location, or with the current time when it is unknown
    val logMessage = if (caller != null) {
        "${caller.fileName}:${caller.lineNumber} - $message"
    } else {
        "${System.currentTimeMillis()} - $message"
    }

    // Wrapped in an Exception so the message is logged with a stack trace.
    Timber.e(Exception(logMessage))
}
