/*
 * Converts a continue-watching row response into a Swimlane.ContinueWatching domain row. Teasers
 * are first deduplicated by detail id, and the dropped teasers are logged against the row id. Each
 * remaining teaser is then copied field by field, with its season label, labels and premium logo
 * mapped by helper functions and its blocking overlay looked up in the given overlay list.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either

import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.common.logDuplicates
import be.pellatix.lfvp.storefront.network.RowResponse

import java.util.ArrayList
import java.util.HashSet

internal fun continueWatchingRowMapper(
    continueWatching: RowResponse.ContinueWatching,
    storefrontMetadata: StorefrontPage.Metadata,
    overlays: List<Overlay>,
): Swimlane.ContinueWatching {

    val metadata = mergeTrackingMetaData(storefrontMetadata, continueWatching.metaData)
    // Keep the first teaser per detail id and log the others as duplicates
    val seenDetailIds = HashSet<Any?>()
    val distinctTeasers = ArrayList<RowResponse.ContinueWatching.Teaser>()
    val duplicateTeasers = ArrayList<RowResponse.ContinueWatching.Teaser>()
    for (teaser in continueWatching.teasers) {
        // HashSet.add returns false for an id it has already seen. For detail ids A, B, A the
        // teasers therefore split into distinct [A, B] and duplicate [A], in input order, and a
        // null id counts as one key like any other.
        if (seenDetailIds.add(teaser.detailId)) {
            distinctTeasers.add(teaser)
        } else {
            duplicateTeasers.add(teaser)
        }
    }
    // Duplicates are only logged here, and the returned row is built from distinctTeasers alone.
    DistinctPartitionResult(distinctTeasers, duplicateTeasers).logDuplicates(continueWatching.id)
    return Swimlane.ContinueWatching(
        continueWatching.id,
        metadata,
        continueWatching.title,
        distinctTeasers.map { teaser ->
            val overlay = overlays.find { it.id == teaser.blockingOverlayId }
            // There are three outcomes: no blocking overlay id gives Right(null), an id found in
            // overlays gives Right(overlay), and an id with no match gives Left with a message. A
            // Left does not drop the teaser; it is stored on the teaser.
            val relatedOverlayId: Either<String, Overlay?> =
                if (teaser.blockingOverlayId != null && overlay == null) {
                    Either.Left("Expected to find matching overlay with id: ${teaser.blockingOverlayId}")
                } else {
                    Either.Right(overlay)
                }
            Swimlane.ContinueWatching.Teaser(
                teaser.trailerId,
                teaser.detailId,
                teaser.playableId,
                teaser.title,
                teaser.titleArtImageUrl,
                teaser.imageUrl,
                teaser.overlayImageUrl,
                teaser.userProgressPercentage,
                teaser.playerPositionSeconds,
                teaser.availabilityLabel,
                teaser.durationSeconds,
                teaser.broadcastTimestamp,
                teaser.seasonLabel?.let { Swimlane.ContinueWatching.Teaser.SeasonLabel(it.label, it.accessibilityLabel) },
                relatedOverlayId,
                teaser.description,
                teaser.heroImageUrl,
                teaser.labels.map(::teaserLabelMapper),
                teaser.premiumProductLogo?.let(::premiumProductLogoMapper),
            )
        },
        continueWatching.hasDetail,
    )
}
