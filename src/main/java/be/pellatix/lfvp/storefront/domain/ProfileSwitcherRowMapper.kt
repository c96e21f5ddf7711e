/*
 * Builds the kids profile switcher swimlane from its network row. Tracking metadata is merged with
 * the page metadata first. The profiles are then split into first-seen and repeated ids, and the
 * repeats are passed to logDuplicates along with the row id. Only the first-seen profiles are
 * converted, each with its avatar colour copied field by field.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.common.logDuplicates
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse

fun kidsProfileSwitcherRowMapper(
    kidsProfileSwitcher: RowResponse.KidsProfileSwitcher,
    storefrontMetadata: StorefrontPage.Metadata,
    trackingMetaDataMapper: (StorefrontPage.Metadata, TrackingMetaDataResponse) -> TrackingMetaData = ::mergeTrackingMetaData,
): Swimlane.KidsProfileSwitcher {
    val metaData = trackingMetaDataMapper(storefrontMetadata, kidsProfileSwitcher.metaData)
    // Only the first profile per id is kept; duplicates are logged.
    val seenIds = HashSet<String>()
    val distinctProfiles = ArrayList<RowResponse.KidsProfileSwitcher.Profile>()
    val duplicateProfiles = ArrayList<RowResponse.KidsProfileSwitcher.Profile>()
    for (profile in kidsProfileSwitcher.profiles) {
        // HashSet.add returns false for an id that is already present, so profiles with ids a, b,
        // a split into [a, b] and [a], keeping the input order.
        if (seenIds.add(profile.id)) distinctProfiles.add(profile) else duplicateProfiles.add(profile)
    }
    logDuplicates(DistinctPartitionResult(distinctProfiles, duplicateProfiles), kidsProfileSwitcher.id)
    return Swimlane.KidsProfileSwitcher(
        id = kidsProfileSwitcher.id,
        metaData = metaData,
        title = kidsProfileSwitcher.title,
        profiles = distinctProfiles
            .map { profile ->
                Swimlane.KidsProfileSwitcher.Profile(
                    id = profile.id,
                    name = profile.name,
                    avatarColor = profile.color.let { color ->
                        Swimlane.KidsProfileSwitcher.Profile.AvatarColor(
                            start = color.start,
                            end = color.end,
                            name = color.name,
                            id = color.id
                        )
                    },
                )
            }
    )
}
