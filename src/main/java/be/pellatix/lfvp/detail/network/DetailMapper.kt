/*
 * Turns a detail response into the domain Detail inside an Arrow either block, so a parsing error
 * raised by the season picker, next best offer or user rating stops the whole mapping and comes
 * back as Left. Other parts degrade instead of failing: unknown buttons, overlays that cannot be
 * resolved, unknown icons and calls to action that cannot be mapped all become null and are left
 * out. The overloaded map functions are chosen by argument type. Overlay and call-to-action
 * conversion go to the two injected mappers, and the banner mapper is built on the same
 * call-to-action mapper.
 */
package be.pellatix.lfvp.detail.network

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.toNonEmptyListOrNull
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DetailError
import be.pellatix.lfvp.detail.domain.Overlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingCallToAction
import be.pellatix.lfvp.marketingmodels.domain.MarketingCampaignId
import be.pellatix.lfvp.marketingmodels.domain.MarketingId
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.detail.domain.RatingIcon
import garnolin.lfvp.api.LabelResponse
import garnolin.lfvp.api.components.userdata.ShowRatingType
import garnolin.lfvp.api.features.detail3.NextBestOfferResponse
import garnolin.lfvp.api.features.detail3.TrailerResponse
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponse
import garnolin.lfvp.api.components.marketing.MarketingTopOfScreenResponse
import garnolin.lfvp.api.features.detail3.BadgeIcon
import garnolin.lfvp.api.features.detail3.BadgeResponse
import garnolin.lfvp.api.features.detail3.ButtonIcon
import garnolin.lfvp.api.features.detail3.ButtonResponse
import garnolin.lfvp.api.features.detail3.DetailResponse
import garnolin.lfvp.api.features.detail3.LiveButtonResponse
import garnolin.lfvp.api.features.detail3.OverlayButtonResponse
import garnolin.lfvp.api.features.detail3.PlayButtonResponse
import garnolin.lfvp.api.features.detail3.RestartButtonResponse
import garnolin.lfvp.api.features.detail3.SeasonPickerResponse
import garnolin.lfvp.api.features.detail3.TvodUpsellUrlButtonResponse
import garnolin.lfvp.api.features.detail3.UpsellUrlButtonResponse
import garnolin.lfvp.api.features.detail3.UserRatingResponse
import timber.log.Timber

/**
 * Maps the detail answer of the API to the domain Detail. Overlays are sent once, in
 * referencedOverlays, and looked up by id from the buttons and episodes.
 */
class DetailMapper(
    private val callToActionMapper: CallToActionMapper = CallToActionMapper(),
    private val duplicateContentBannerMapper: DuplicateContentBannerMapper = DuplicateContentBannerMapper(callToActionMapper),
) {

    /**
     * Each bind inside this block unwraps a Right or ends the block early with its Left, so an
     * error leaves no partial Detail. For example, empty season indices return
     * DetailError.Parsing. Nullable sub-responses are mapped only when present, so a response
     * without a season picker gives a null seasonPicker, not an error.
     */
    fun map(response: DetailResponse): Either<DetailError, Detail> = either {
        // Kept in a local so the same list reaches the primary button, each secondary button and
        // the season picker.
        val overlays = response.referencedOverlays
        // ratingIcons and secondary buttons use mapNotNull, so entries that map to null are
        // removed from the list, while a primary button that maps to null just leaves primary
        // null. Header labels are built with no accessibility label and are not emphasized.
        Detail(
            id = response.id,
            title = Detail.Title(response.title.label, response.title.imageUrl),
            description = response.description,
            byline = response.editorialByline,
            backgroundImageUrl = response.backgroundImageUrl,
            broadcasterLogo = response.broadcasterLogo?.let { Detail.AccessibleLogo(it.imageUrl, it.accessibilityLabel) },
            premiumProductLogo = response.premiumProductLogo?.let { Detail.AccessibleLogo(it.imageUrl, it.accessibilityLabel) },
            shareUrl = response.share.url,
            legalText = response.legalText,
            downloadAllowed = response.downloadAllowed,
            trailerId = response.trailerId,
            addedToMyList = response.addedToMyList,
            ratingIcons = response.ratingIcons.mapNotNull { map(it) },
            labels = response.headerLabels.map { Detail.Label(it, null, false) },
            badges = response.badges.map { map(it) },
            buttons = Detail.Buttons(
                primary = response.primaryButton?.let { map(it, overlays) },
                secondary = response.secondaryButtons.mapNotNull { map(it, overlays) },
            ),
            moreInfo = Detail.MoreInfo(
                metaData = response.moreInfo.meta.map {
                    // Each meta group keeps its label, and each of its items carries a label and a
                    // collection id.
                    Detail.MoreInfo.MetaData(
                        label = it.label,
                        items = it.items.map { item -> Detail.MoreInfo.MetaData.MetaDataItem(item.label, item.collectionId) },
                    )
                },
                description = response.moreInfo.description,
            ),
            durationSeconds = response.durationSeconds,
            seasonPicker = response.seasonPicker?.let { map(it, overlays).bind() },
            nextBestOffer = response.nextBestOffer?.let { map(it).bind() },
            linkedTitle = response.linkedTitle?.let { Detail.RelatedTitleTeaser(it.title, it.detailId, it.imageUrl, it.overlayImageUrl) },
            playableUntilLabel = response.playableUntilLabel,
            userRating = response.userRating?.let { map(it).bind() },
            promoBox = response.promoBox?.let { Detail.PromoBox(it.title, it.subtitle) },
            trailers = response.trailers.map { map(it) },
            marketingTopOfScreen = response.marketingTopOfScreen?.let { map(it) },
        )
    }

    /**
     * Only the selected season's episodes are mapped; other seasons are known only by their index.
     * Both checks use toNonEmptyListOrNull, so a returned picker always holds non-empty indices
     * and non-empty episodes.
     */
    fun map(
        seasonResponse: SeasonPickerResponse,
        referencedOverlays: List<MarketingOverlayResponse>
    ): Either<DetailError, Detail.SeasonPicker> {
        val selected = seasonResponse.selected
        return either {
            // Checked before the episodes, so when both lists are empty the error names the
            // indices.
            val indices = seasonResponse.indices.toNonEmptyListOrNull()
                ?: raise(DetailError.Parsing("SeasonPicker indices must not be empty"))
            val episodes = (selected.episodes.toNonEmptyListOrNull()
                ?: raise(DetailError.Parsing("SeasonPicker episodes must not be empty")))
                .map {
                    // An episode whose blocking overlay id matches no referenced overlay, or whose
                    // overlay fails to map, gets a null blockingOverlay. The view state then shows
                    // it as not blocked.
                    Detail.Season.Episode(
                        durationSeconds = it.durationSeconds,
                        id = it.id,
                        title = it.title,
                        description = it.description,
                        index = it.index,
                        userProgressPercentage = it.userProgressPercentage,
                        imageUrl = it.imageUrl,
                        overlayImageUrl = it.overlayImageUrl,
                        labels = it.labels.map { label -> Detail.Label(label, null, false) },
                        blockingOverlay = it.blockingOverlayId?.let { id -> overlay(id, referencedOverlays) },
                        badge = it.badge?.let { map(it) },
                        downloadAllowed = it.downloadAllowed,
                    )
                }
            // The selected season's duplicate content banner goes through the same banner mapper
            // that converts overlays.
            Detail.SeasonPicker(
                Detail.Season(
                    episodes = episodes,
                    index = selected.index,
                    duplicateContentBanner = selected.duplicateContentBanner?.let { duplicateContentBannerMapper.map(it) }
                ),
                indices = indices,
            )
        }
    }

    /**
     * Takes the first overlay whose id matches, so later entries with a duplicate id are ignored.
     * A mapping failure is logged through Timber as an Exception wrapping the error's text, then
     * turned into null, so callers never see the error.
     */
    private fun overlay(id: String, referencedOverlays: List<MarketingOverlayResponse>): Overlay? =
        referencedOverlays.firstOrNull { overlayId(it) == id }?.let { overlay ->
            duplicateContentBannerMapper.map(overlay).onLeft { error -> Timber.e(Exception("$error")) }.getOrNull()
        }

    /**
     * Only pop-up and toast overlays yield an id. Any other overlay kind gives null and so can
     * never match a lookup.
     */
    private fun overlayId(response: MarketingOverlayResponse): String? = when (response) {
        is garnolin.lfvp.api.components.marketing.PopUpOverlayResponse -> response.id
        is garnolin.lfvp.api.components.marketing.ToastOverlayResponse -> response.id
        else -> null
    }

    /**
     * A restart button plays the same playable from the start; an overlay button whose overlay is
     * not among the referenced ones, and an unknown button, are dropped.
     */
    private fun map(response: ButtonResponse, referencedOverlays: List<MarketingOverlayResponse>): Detail.Button? = when (response) {
        is PlayButtonResponse -> Detail.Button.Play(
            label = label(response.label, response.accessibilityLabel),
            icon = response.icon?.let { map(it) },
            playableId = response.playableId,
            info = response.info?.let { info ->
                Detail.Button.Play.Info(
                    title = info.title,
                    titleAccessibilityLabel = info.titleAccessibilityLabel,
                    description = info.description,
                    userProgressPercentage = info.userProgressPercentage,
                    label = info.label?.let { map(it) },
                    badge = info.badge?.let { map(it) },
                )
            },
        )
        is RestartButtonResponse -> Detail.Button.Play(
            label = label(response.label, response.accessibilityLabel),
            icon = response.icon?.let { map(it) },
            playableId = response.playableId,
            info = null,
        )
        is OverlayButtonResponse -> overlay(response.overlayId, referencedOverlays)?.let { overlay ->
            Detail.Button.Overlay(label(response.label, response.accessibilityLabel), response.icon?.let { map(it) }, overlay)
        }
        is UpsellUrlButtonResponse -> Detail.Button.Upsell(
            label = label(response.label, response.accessibilityLabel),
            icon = response.icon?.let { map(it) },
            content = NavigationTarget.Upsell(
                url = response.url,
                upsell = NavigationTarget.Upsell.Data(
                    title = response.content.title,
                    currentProducts = response.content.currentProducts.map {
                        // Current products keep their name, byline and logo.
                        NavigationTarget.Upsell.Data.Current(it.name, it.byline, it.logoUrl)
                    },
                    neededProducts = response.content.neededProducts.map {
                        // Needed products also carry their selling points and whether they are
                        // highlighted.
                        NavigationTarget.Upsell.Data.Needed(it.name, it.logoUrl, it.uniqueSellingPoints, it.highlighted)
                    },
                ),
            ),
        )
        is TvodUpsellUrlButtonResponse -> Detail.Button.TvodUpsell(
            label = label(response.label, response.accessibilityLabel),
            icon = response.icon?.let { map(it) },
            title = response.title,
            url = response.detailUrl,
        )
        is LiveButtonResponse -> Detail.Button.Live(label(response.label, response.accessibilityLabel), response.icon?.let { map(it) }, response.seoKey)
        else -> null
    }

    /**
     * Falls back to the visible label when no accessibility label is sent, so a button label
     * always has both. For example, "Play" with null gives ("Play", "Play").
     */
    private fun label(label: String, accessibilityLabel: String?): Detail.Button.Label =
        Detail.Button.Label(label, accessibilityLabel ?: label)

    /**
     * Keeps the API's accessibility label and emphasized flag, unlike header and episode labels,
     * which are built without them.
     */
    private fun map(label: LabelResponse): Detail.Label = Detail.Label(label.label, label.accessibilityLabel, label.emphasized)

    /**
     * UNKNOWN gives a null icon; every other constant maps to the domain icon of the same name.
     */
    private fun map(icon: ButtonIcon): Detail.Button.Icon? = when (icon) {
        ButtonIcon.UNKNOWN -> null
        ButtonIcon.PLAY -> Detail.Button.Icon.PLAY
        ButtonIcon.BLOCKED -> Detail.Button.Icon.BLOCKED
        ButtonIcon.TVOD -> Detail.Button.Icon.TVOD
        ButtonIcon.RESTART -> Detail.Button.Icon.RESTART
        ButtonIcon.UPSELL -> Detail.Button.Icon.UPSELL
        ButtonIcon.PASSPORT -> Detail.Button.Icon.PASSPORT
        ButtonIcon.INFO -> Detail.Button.Icon.INFO
    }

    /**
     * An UNKNOWN icon leaves the badge without an icon.
     */
    private fun map(response: BadgeResponse): Detail.Badge = Detail.Badge(
        icon = when (response.icon) {
            // A badge sent with no icon at all gets the same treatment as UNKNOWN. The label and
            // highlighted flag are copied unchanged.
            null, BadgeIcon.UNKNOWN -> null
            BadgeIcon.BLOCKED -> Detail.Badge.Icon.BLOCKED
            BadgeIcon.UPSELL -> Detail.Badge.Icon.UPSELL
            BadgeIcon.AVAILABILITY -> Detail.Badge.Icon.AVAILABILITY
        },
        label = response.label,
        highlighted = response.highlighted,
    )

    /**
     * An unknown current rating counts as no rating; an unknown available rating fails the detail.
     */
    private fun map(response: UserRatingResponse): Either<DetailError.Parsing, Detail.UserRating> = either {
        // The three available ratings are bound in the order like, dislike, super like, so the
        // first unknown type stops the mapping there. The labels are copied unchanged.
        Detail.UserRating(
            availableRatings = Detail.UserRating.AvailableRatings(
                like = Detail.UserRating.ShowRating(map(response.availableRatings.like.rating).bind(), response.availableRatings.like.label),
                dislike = Detail.UserRating.ShowRating(map(response.availableRatings.dislike.rating).bind(), response.availableRatings.dislike.label),
                superLike = Detail.UserRating.ShowRating(map(response.availableRatings.superLike.rating).bind(), response.availableRatings.superLike.label),
            ),
            current = response.currentRating?.let { map(it).getOrNull() },
        )
    }

    /**
     * A call to action that cannot be mapped leaves the top of screen without one.
     */
    private fun map(response: MarketingTopOfScreenResponse): MarketingTopOfScreen = MarketingTopOfScreen(
        marketingId = MarketingId(response.id),
        title = response.title,
        byline = response.byline,
        callToAction = response.callToAction?.let { callToAction ->
            callToActionMapper.map(callToAction.target).getOrNull()?.let { MarketingCallToAction(callToAction.label, it) }
        },
        campaignId = MarketingCampaignId(response.campaignId),
    )
}

/**
 * Raises on UNKNOWN and maps the other three types one to one. It serves both available and
 * current ratings, and each caller decides whether the error is fatal.
 */
internal fun map(type: ShowRatingType) = either<DetailError.Parsing, Detail.UserRating.ShowRatingType> {
    when (type) {
        ShowRatingType.UNKNOWN -> raise(DetailError.Parsing("Could not parse show rating type"))
        ShowRatingType.LIKE -> Detail.UserRating.ShowRatingType.LIKE
        ShowRatingType.DISLIKE -> Detail.UserRating.ShowRatingType.DISLIKE
        ShowRatingType.SUPER_LIKE -> Detail.UserRating.ShowRatingType.SUPER_LIKE
    }
}

/**
 * The optional duration label keeps its label, accessibility label and emphasized flag; without
 * one, durationLabel is null.
 */
internal fun map(response: TrailerResponse) = Detail.Trailer(
    playableId = response.playableId,
    title = response.title,
    imageUrl = response.imageUrl,
    durationLabel = response.durationLabel
        ?.run { Detail.Label(label, accessibilityLabel, emphasized) }
)

/**
 * Raises when the server sends no teasers, so the domain offer always has at least one teaser. The
 * tracking meta copies requestId, abGroup and provider.
 */
internal fun map(response: NextBestOfferResponse) = either<DetailError.Parsing, Detail.NextBestOffer> {
    Detail.NextBestOffer(
        teasers = response.teasers.toNonEmptyListOrNull()?.map { teaser ->
            Detail.RelatedTitleTeaser(
                title = teaser.title,
                detailId = teaser.detailId,
                imageUrl = teaser.imageUrl,
                overlayImageUrl = teaser.overlayImageUrl
            )
        } ?: raise(DetailError.Parsing("nbo teasers should be non-empty")),
        trackingMeta = Detail.NextBestOffer.TrackingMeta(
            requestId = response.meta.requestId,
            abGroup = response.meta.abGroup,
            provider = response.meta.provider
        )
    )
}

/**
 * Returns null for UNKNOWN, PG_9 and PG_14, and the caller's mapNotNull then removes those from
 * the detail's rating icons. Every other constant maps to the domain constant of the same name.
 */
internal fun map(icon: garnolin.lfvp.api.RatingIcon): RatingIcon? = when (icon) {
    garnolin.lfvp.api.RatingIcon.PP -> RatingIcon.PP
    garnolin.lfvp.api.RatingIcon.PG_6 -> RatingIcon.PG_6
    garnolin.lfvp.api.RatingIcon.PG_9 -> null
    garnolin.lfvp.api.RatingIcon.PG_10 -> RatingIcon.PG_10
    garnolin.lfvp.api.RatingIcon.PG_12 -> RatingIcon.PG_12
    garnolin.lfvp.api.RatingIcon.PG_14 -> null
    garnolin.lfvp.api.RatingIcon.PG_16 -> RatingIcon.PG_16
    garnolin.lfvp.api.RatingIcon.PG_18 -> RatingIcon.PG_18
    garnolin.lfvp.api.RatingIcon.VIOLENCE -> RatingIcon.VIOLENCE
    garnolin.lfvp.api.RatingIcon.FEAR -> RatingIcon.FEAR
    garnolin.lfvp.api.RatingIcon.SEX -> RatingIcon.SEX
    garnolin.lfvp.api.RatingIcon.DRUGS -> RatingIcon.DRUGS
    garnolin.lfvp.api.RatingIcon.BAD_LANGUAGE -> RatingIcon.BAD_LANGUAGE
    garnolin.lfvp.api.RatingIcon.DISCRIMINATION -> RatingIcon.DISCRIMINATION
    garnolin.lfvp.api.RatingIcon.UNKNOWN -> null
}
