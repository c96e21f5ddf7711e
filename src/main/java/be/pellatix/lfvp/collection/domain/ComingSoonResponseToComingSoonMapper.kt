/*
 * Converts API response models from the garnolin client into this app's domain and view-state
 * models. Most functions are plain field copies. The Either-returning ones run inside Arrow's
 * either block, so a raise or a failed bind stops the mapping and returns the DetailError or
 * DownloadRedirectionError as Left. Badge icons are the exception: an unmapped icon is logged and
 * then turned into a null icon, so the badge itself still maps.
 */
package be.pellatix.lfvp.collection.domain

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.toNonEmptyListOrNull

import be.pellatix.lfvp.common.raise
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DetailError
import be.pellatix.lfvp.detail.domain.DownloadError
import be.pellatix.lfvp.detail.domain.RatingIcon
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.download.domain.DownloadsEligibility
import be.pellatix.lfvp.download.domain.DownloadsUpsell
import be.pellatix.lfvp.explore.domain.model.ExploreItem

import garnolin.lfvp.api.LfvpError
import garnolin.lfvp.api.components.defaultteaser.DefaultTeaserResponse
import garnolin.lfvp.api.components.userdata.ShowRatingType
import garnolin.lfvp.api.features.detail3.BadgeIcon
import garnolin.lfvp.api.features.detail3.BadgeResponse
import garnolin.lfvp.api.features.detail3.DetailResponse
import garnolin.lfvp.api.features.detail3.NextBestOfferResponse
import garnolin.lfvp.api.features.detail3.RatingIcon as ApiRatingIcon
import garnolin.lfvp.api.features.detail3.ShowRatingResponse
import garnolin.lfvp.api.features.download.DownloadsEligibilityResponse

import timber.log.Timber

/**
 * A null comingSoon block yields a teaser without coming-soon labels; otherwise its top and from
 * labels are carried over.
 */
fun DefaultTeaserResponse.map(): ExploreItem.Teaser =
    ExploreItem.Teaser(
        detailId,
        title,
        imageUrl,
        overlayImageUrl,
        comingSoon?.let { ExploreItem.Teaser.ComingSoon(it.topLabel, it.fromLabel) }
    )

/**
 * When no accessibility label is given, screen readers get the visible label instead, so the
 * result never holds a null accessibility text.
 */
fun map(label: String, accessibilityLabel: String?): Detail.Button.Label =
    Detail.Button.Label(label, accessibilityLabel ?: label)

/**
 * Fails with DetailError.Parsing when the teaser list is empty. A non-empty list of N teasers
 * gives N related-title teasers in the same order.
 */
fun NextBestOfferResponse.map(): Either<DetailError, Detail.NextBestOffer> = either {
    Detail.NextBestOffer(
        (teasers.toNonEmptyListOrNull() ?: raise(DetailError.Parsing("nbo teasers should be non-empty")))
            .map { teaser ->
                Detail.RelatedTitleTeaser(
                    title = teaser.title,
                    detailId = teaser.detailId,
                    imageUrl = teaser.imageUrl,
                    overlayImageUrl = teaser.overlayImageUrl
                )
            },
        meta = meta.let {
            // The tracking meta fields are copied one to one, with no validation.
            Detail.NextBestOffer.TrackingMeta(
                requestId = it.requestId,
                abGroup = it.abGroup,
                provider = it.provider
            )
        }
    )
}

/**
 * The nested rating goes through its own map and bind. If that map returns Left, the whole
 * ShowRating mapping returns that same Left and the label is dropped.
 */
fun ShowRatingResponse.map(): Either<DetailError, Detail.UserRating.ShowRating> = either {
    Detail.UserRating.ShowRating(
        rating = rating.map().bind(),
        label = label
    )
}

fun ShowRatingType.map(): Either<DetailError, Detail.UserRating.ShowRatingType> = either {
    when (this@map) {
        ShowRatingType.SUPER_LIKE -> Detail.UserRating.ShowRatingType.SUPER_LIKE
        ShowRatingType.LIKE -> Detail.UserRating.ShowRatingType.LIKE
        ShowRatingType.DISLIKE -> Detail.UserRating.ShowRatingType.DISLIKE
        // UNKNOWN is the only value that fails the mapping. The other three map to the domain
        // value of the same name.
        ShowRatingType.UNKNOWN -> raise(DetailError.Parsing("Could not parse show rating type"))
    }
}

/**
 * Builds the three choices in a fixed order: like, dislike, super like. The current rating is
 * passed through unchanged.
 */
fun Detail.UserRating.map(): DetailViewState.Content.UserRating =
    DetailViewState.Content.UserRating(
        DetailViewState.Content.UserRating.AllRatings(
            DetailViewState.Content.UserRating.AllRatings.Rating(
                availableRatings.like.rating,
                availableRatings.like.label
            ),
            DetailViewState.Content.UserRating.AllRatings.Rating(
                availableRatings.dislike.rating,
                availableRatings.dislike.label
            ),
            DetailViewState.Content.UserRating.AllRatings.Rating(
                availableRatings.superLike.rating,
                availableRatings.superLike.label
            )
        ),
        current
    )

fun DownloadsEligibilityResponse.mapFrom(): Either<DownloadRedirectionError, DownloadsEligibility> =
    either {
        // Allowed carries no upsell data. Only the not-allowed branch reads upsell.
        if (downloadAllowed) {
            DownloadsEligibility.Allowed
        } else {
            // A refusal must come with upsell data. If upsell is null, the raise makes the result
            // Left(DownloadRedirectionError.Parsing) instead of NotAllowed(null).
            DownloadsEligibility.NotAllowed(
                upsell = upsell?.let { upsellData ->
                    DownloadsUpsell(
                        title = upsellData.title,
                        current = upsellData.currentProducts.map {
                            DownloadsUpsell.Current(
                                name = it.name,
                                byline = it.byline,
                                logoUrl = it.logoUrl
                            )
                        },
                        needed = upsellData.neededProducts.map {
                            DownloadsUpsell.Needed(
                                name = it.name,
                                logoUrl = it.logoUrl,
                                uniqueSellingPoints = it.uniqueSellingPoints,
                                highlighted = it.highlighted
                            )
                        }
                    )
                } ?: raise(DownloadRedirectionError.Parsing())
            )
        }
    }

/**
 * Returns null for UNKNOWN, PG_9 and PG_14, so callers must handle a missing icon. Every other API
 * value maps to the domain icon of the same name.
 */
fun ApiRatingIcon.map(): RatingIcon? =
    when (this) {
        ApiRatingIcon.UNKNOWN -> null
        ApiRatingIcon.PP -> RatingIcon.PP
        ApiRatingIcon.PG_6 -> RatingIcon.PG_6
        ApiRatingIcon.PG_9 -> null
        ApiRatingIcon.PG_10 -> RatingIcon.PG_10
        ApiRatingIcon.PG_12 -> RatingIcon.PG_12
        ApiRatingIcon.PG_14 -> null
        ApiRatingIcon.PG_16 -> RatingIcon.PG_16
        ApiRatingIcon.PG_18 -> RatingIcon.PG_18
        ApiRatingIcon.VIOLENCE -> RatingIcon.VIOLENCE
        ApiRatingIcon.FEAR -> RatingIcon.FEAR
        ApiRatingIcon.SEX -> RatingIcon.SEX
        ApiRatingIcon.DRUGS -> RatingIcon.DRUGS
        ApiRatingIcon.BAD_LANGUAGE -> RatingIcon.BAD_LANGUAGE
        ApiRatingIcon.DISCRIMINATION -> RatingIcon.DISCRIMINATION
    }

/**
 * Copies only the moreInfo section. Each metadata group keeps its label and item order, and each
 * item keeps its collectionId.
 */
fun DetailResponse.map(): Detail.MoreInfo {
    return Detail.MoreInfo(
        description = moreInfo.description,
        metaData = moreInfo.meta.map {
            Detail.MoreInfo.MetaData(
                label = it.label,
                items = it.items.map { item ->
                    Detail.MoreInfo.MetaData.MetaDataItem(
                        label = item.label,
                        collectionId = item.collectionId
                    )
                }
            )
        }
    )
}

/**
 * getOrNull turns a failed icon mapping into a null icon. The badge is still built with its label
 * and highlighted flag.
 */
fun BadgeResponse.map(): Detail.Badge =
    Detail.Badge(
        icon = icon.map().getOrNull(),
        label = label,
        highlighted = highlighted
    )

/**
 * A missing icon is a valid Right(null). Only UNKNOWN produces a Left, and tapLeft logs that Left
 * as a warning before returning it unchanged.
 */
private fun BadgeIcon?.map(): Either<DetailError, Detail.Badge.Icon?> = either {
    when (this@map) {
        null -> null
        BadgeIcon.UPSELL -> Detail.Badge.Icon.UPSELL
        BadgeIcon.BLOCKED -> Detail.Badge.Icon.BLOCKED
        BadgeIcon.AVAILABILITY -> Detail.Badge.Icon.AVAILABILITY
        BadgeIcon.UNKNOWN -> raise(DetailError.Parsing("Unable to map BadgeIcon UNKNOWN"))
    }
}.tapLeft {
    Timber.w(it.asThrowable())
}

// Prefixes the caller's source location when available, otherwise appends a timestamp.
private fun DetailError.asThrowable(): Throwable {
    // Index 2 counts frames up from where this Throwable is created. If the trace is shorter,
    // getOrNull gives null and the timestamp form is used.
    val element = Throwable().stackTrace.getOrNull(2)
    val message = if (element != null) {
        "${element.fileName}:${element.lineNumber} - $this"
    } else {
        "$this - ${System.currentTimeMillis()}"
    }
    // The exception is only built to carry the message to Timber. It is never thrown here.
    return Exception(message)
}

/**
 * Returns null unless the primary button is a Play button with non-null info. Progress is scaled
 * from a percentage to a fraction, so 45 becomes 0.45f, and null progress stays null.
 */
fun Detail.map(): DetailViewState.Content.HeaderContext? {
    val play = buttons.primary as? Detail.Button.Play
    val info = play?.info ?: return null
    return DetailViewState.Content.HeaderContext(
        info.title,
        info.titleAccessibilityLabel,
        info.description,
        info.userProgressPercentage?.let { it / 100f },
        info.label,
        info.badge
    )
}

