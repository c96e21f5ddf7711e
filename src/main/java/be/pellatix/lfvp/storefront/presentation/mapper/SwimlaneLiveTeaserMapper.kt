/*
 * Turns a live channel teaser into its view state from the channel's current broadcast. Progress
 * is elapsed time over the broadcast's duration, clamped to 0..1. The time text formats the known
 * start and end instants in the device's time zone. The clock is a parameter, so a fixed time can
 * be passed in.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * A live channel teaser shows its current broadcast: its title, image, "start - end" hours and how
 * far it has run (0 when a time is unknown).
 */
fun swimlaneLiveTeaserMapper(
    teaser: Swimlane.Live.Teaser,
    hourFormatter: () -> DateTimeFormatter,
    currentTimeMillis: () -> Long = LiveTeaserCurrentTimeMillis,
): TeaserViewState.Live {
    val broadcast = teaser.currentBroadcast
    val startsAt = broadcast.startsAt?.time
    val endsAt = broadcast.endsAt?.time
    // Example: start 10:00, end 11:00, now 10:15 gives 15/60 = 0.25. Before the start the ratio is
    // negative and clamps to 0, and after the end it clamps to 1. An end not after the start gives
    // 0 and avoids a zero or negative divisor.
    val progress = if (startsAt != null && endsAt != null && endsAt > startsAt) {
        ((currentTimeMillis() - startsAt).toFloat() / (endsAt - startsAt)).coerceIn(0f, 1f)
    } else {
        0f
    }
    // The zone is required to format an Instant with hour fields; without it DateTimeFormatter
    // cannot resolve the hour and throws.
    val formatter = hourFormatter().withZone(ZoneId.systemDefault())
    // With only one time known, the text is that hour alone with no dash; with neither, it is
    // empty.
    val time = listOfNotNull(broadcast.startsAt, broadcast.endsAt)
        .joinToString(" - ") { formatter.format(it.toInstant()) }
    return TeaserViewState.Live(
        id = teaser.channelId,
        domain = teaser,
        channelName = teaser.channelName,
        title = broadcast.name,
        imageUrl = broadcast.imageUrl,
        overlayImageUrl = teaser.overlayImageUrl,
        progressGradientStart = teaser.progressGradientStart,
        progressGradientEnd = teaser.progressGradientEnd,
        progress = progress,
        currentBroadcastTime = time,
    )
}
