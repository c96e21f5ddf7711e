/*
 * Turns a TV guide row from the network into a domain swimlane by walking channels, then days,
 * then teasers, with each level mapped inside an Arrow either block. A bind on any nested result
 * means the first teaser that fails turns the whole row into a Left carrying that message.
 * Channels with a repeated id are removed before mapping. One navigation target mapper is created
 * per row, and it is passed down with the overlay list and row id to every teaser.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.common.logDuplicates
import be.pellatix.lfvp.navigation.domain.KnownNavigationTargetMapper
import be.pellatix.lfvp.navigation.domain.navigationTargetMapper
import be.pellatix.lfvp.storefront.network.RowResponse
import timber.log.Timber

fun tvGuideRowMapper(
    tvGuide: RowResponse.TvGuide,
    storefrontMetadata: StorefrontPage.Metadata,
    overlays: List<Overlay>
): Either<String, Swimlane.TvGuide> = either {

    val navigationTargetMapper = navigationTargetMapper()

    val rowId = tvGuide.id
    // Only the first channel per id is kept; later ones are logged as duplicates
    val seenChannelIds = HashSet<String>()
    // HashSet.add returns true only the first time it sees an id, so channel ids a, b, a split
    // into [a, b] and [a].
    val (distinctChannels, duplicateChannels) = tvGuide.channels.partition { seenChannelIds.add(it.id) }
    DistinctPartitionResult(distinctChannels, duplicateChannels).logDuplicates(rowId)
    // Tracking metadata from the storefront page and from the row are merged, and only the
    // distinct channels are mapped.
    Swimlane.TvGuide(
        tvGuideId = Swimlane.TvGuide.Id(rowId),
        metaData = mergeTrackingMetaData(
            storefrontTrackingMetaData = storefrontMetadata,
            rowTrackingMetaData = tvGuide.metaData
        ),
        title = tvGuide.title,
        channels = distinctChannels.map { it.toDomain(rowId, overlays, navigationTargetMapper).bind() }
    )
}

fun RowResponse.TvGuide.ChannelResponse.toDomain(
    rowId: String,
    overlays: List<Overlay>,
    navigationTargetMapper: KnownNavigationTargetMapper
) = either<String, Swimlane.TvGuide.Channel> {
    Swimlane.TvGuide.Channel(
        id = Swimlane.TvGuide.Channel.Id(id),
        logoUrl = logoUrl,
        activeDayIndex = activeDayIndex,
        days = days.map {
            it.toDomain(
                rowId,
                overlays,
                navigationTargetMapper
            ).bind()
        },
        title = title
    )
}

fun RowResponse.TvGuide.ChannelResponse.DayResponse.toDomain(
    rowId: String,
    overlays: List<Overlay>,
    navigationTargetMapper: KnownNavigationTargetMapper
) = either<String, Swimlane.TvGuide.Channel.Day> {
    Swimlane.TvGuide.Channel.Day(
        activeTeaserIndex = activeTeaserIndex,
        label = label,
        accessibilityLabel = accessibilityLabel,
        teasers = teasers.map {
            it.toDomain(
                rowId,
                overlays,
                navigationTargetMapper
            ).bind()
        }
    )
}

fun RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse.toDomain(
    rowId: String,
    overlays: List<Overlay>,
    navigationTargetMapper: KnownNavigationTargetMapper,
) = either<String, Swimlane.TvGuide.Channel.Day.Teaser> {

    val overlay = overlays.firstOrNull { it.id == blockingOverlayId }
    // A missing overlay is only logged, and the teaser then has to rely on its target.
    if (blockingOverlayId != null && overlay == null) {
        Timber.e(Exception("Expected to find matching overlay with id: $blockingOverlayId"))
    }

    // A target the mapper does not know is logged and treated as absent, so it does not fail the
    // row.
    val navigationTarget = target?.let {
        navigationTargetMapper.map(it)
            .onLeft { Timber.e(Exception("UnknownTarget")) }
            .getOrNull()
    }

    // The teaser becomes a Left only when it has neither a usable target nor a resolved overlay.
    ensure(navigationTarget != null || overlay != null) {
        "Expected to find either a target or a blocking overlay for teaser: '$title'"
    }


    val triggerLabel = Swimlane.TvGuide.Channel.Day.Teaser.Label(
        text = label.text,
        emphasized = label.emphasized
    )

    // When both exist, the overlay wins and the teaser is blocked. The ensureNotNull cannot fail,
    // because the ensure above already requires one of the two.
    val blockingState = overlay?.let { Either.Left(it) } ?: Either.Right(
        ensureNotNull(navigationTarget) { "No blocking overlay; Expecting a target" }
    )
    Swimlane.TvGuide.Channel.Day.Teaser(
        label = triggerLabel,
        target = blockingState,

        title = title,
        imageUrl = imageUrl,
        overlayImageUrl = overlayImageUrl,
    )
}
