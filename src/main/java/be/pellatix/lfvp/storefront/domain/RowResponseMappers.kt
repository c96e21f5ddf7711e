/*
 * Maps the storefront's network rows into domain swimlanes. Every row's tracking metadata is
 * merged with the page's. The teasers of portrait, landscape and my list rows are cut to one per
 * detail id before mapping. A portrait or landscape row becomes a coming-soon row only when it has
 * teasers and each has coming-soon data; otherwise it becomes a default row with its optional
 * branding style. Banner rows return Either, with a Left carrying the reason when their target
 * cannot be mapped.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.common.logDuplicates
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.storefront.network.BannerTargetResponse
import be.pellatix.lfvp.storefront.network.BannerTeaserResponse
import be.pellatix.lfvp.storefront.network.BrandingStyleResponse
import be.pellatix.lfvp.storefront.network.BrandingStyleType
import be.pellatix.lfvp.storefront.network.DefaultTeaserResponse
import be.pellatix.lfvp.storefront.network.PremiumProductLogoResponse
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.TeaserLabelResponse
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse

/**
 * The page gives requestId, routingGroup and abGroup; the row gives provider and campaignId.
 */
fun mergeTrackingMetaData(
    storefrontTrackingMetaData: StorefrontPage.Metadata,
    rowTrackingMetaData: TrackingMetaDataResponse,
): TrackingMetaData = TrackingMetaData(
    provider = rowTrackingMetaData.provider,
    requestId = storefrontTrackingMetaData.requestId,
    routingGroup = storefrontTrackingMetaData.routingGroup,
    abGroup = storefrontTrackingMetaData.abGroup,
    campaignId = rowTrackingMetaData.campaignId,
)

fun teaserLabelMapper(response: TeaserLabelResponse): TeaserLabel =
    TeaserLabel(response.accessibilityLabel, response.label, response.emphasized)

fun premiumProductLogoMapper(response: PremiumProductLogoResponse): PremiumProductLogo =
    PremiumProductLogo(response.url, response.name)

/**
 * A LIVE target needs its seoKey and a DETAIL target its name; anything else is a Left.
 */
fun bannerTargetResponseToTargetMapper(response: BannerTargetResponse): Either<String, Target> = either {
    // The type is compared as an exact string, so "live" or "Detail" reaches the else branch and
    // raises. For a detail, seasonIndex is optional and passed through as is.
    when (response.type) {
        "LIVE" -> Target.Live(response.id, response.seoKey ?: raise("Live banner target without seoKey"))
        "DETAIL" -> Target.Detail(response.id, response.name ?: raise("Detail banner target without name"), response.seasonIndex)
        else -> raise("Unknown banner target type: ${response.type}")
    }
}

/**
 * Colors that do not parse fail the style, which then maps to null.
 */
fun brandingStyleMapper(response: BrandingStyleResponse): BrandingStyle? {
    // The color is parsed before the type is looked at, so a bad color drops even a style whose
    // URLs are all present.
    val color = BrandingStyleColorParser(response.backgroundColor) ?: return null
    // The when has no else, so a new BrandingStyleType value needs its own branch here.
    return when (response.type) {
        // A small style needs a logo URL, while the background image may be null. Each return null
        // inside the arguments leaves the whole function with null.
        BrandingStyleType.SMALL -> BrandingStyle.Small(
            backgroundColor = color,
            backgroundImageUrl = response.backgroundImageUrl,
            logoUrl = response.logoUrl ?: return null,
        )
        // A large style needs all three background URLs, and a single missing one gives null;
        // logos and alt text stay optional.
        BrandingStyleType.LARGE -> BrandingStyle.Large(
            backgroundColor = color,
            backgroundSmallImageUrl = response.backgroundSmallImageUrl ?: return null,
            backgroundMediumImageUrl = response.backgroundMediumImageUrl ?: return null,
            backgroundLargeImageUrl = response.backgroundLargeImageUrl ?: return null,
            logoSmallImageUrl = response.logoSmallImageUrl,
            logoMediumImageUrl = response.logoMediumImageUrl,
            logoLargeImageUrl = response.logoLargeImageUrl,
            logoAltText = response.logoAltText,
        )
    }
}

/**
 * Keeps the first teaser per detail id and logs the others under the row id.
 */
private fun List<DefaultTeaserResponse>.distinctByDetailId(rowId: String): List<DefaultTeaserResponse> {
    // The set is local to each call, so duplicates are only found within one row, never across
    // rows.
    val seenDetailIds = HashSet<String>()
    // HashSet.add is false for an id already seen, and partition keeps list order. For example,
    // detail ids a, b, a, c, b give distinct a, b, c and duplicates a, b.
    val (distinct, duplicates) = partition { seenDetailIds.add(it.detailId) }
    // Both lists go to logDuplicates with the row id, and only the distinct list is returned.
    logDuplicates(DistinctPartitionResult(distinct, duplicates), rowId)
    return distinct
}

/**
 * Byline is always set to null here. Labels map one for one, and the premium logo is mapped only
 * when the response has one.
 */
fun DefaultTeaserResponse.defaultTeaserMapper(): Swimlane.Default.Teaser = Swimlane.Default.Teaser(
    trailerId = trailerId,
    detailId = detailId,
    title = title,
    titleArtImageUrl = titleArtImageUrl,
    imageUrl = imageUrl,
    overlayImageUrl = overlayImageUrl,
    description = description,
    byline = null,
    heroImageUrl = heroImageUrl,
    labels = labels.map(::teaserLabelMapper),
    premiumProductLogo = premiumProductLogo?.let(::premiumProductLogoMapper),
)

/**
 * Same fields as the default teaser plus comingSoon. Its top and from labels are copied as they
 * are, without the label mapping that coming-soon rows apply.
 */
fun DefaultTeaserResponse.swimlaneMyListTeaserMapper(): Swimlane.MyList.Teaser = Swimlane.MyList.Teaser(
    trailerId = trailerId,
    detailId = detailId,
    title = title,
    titleArtImageUrl = titleArtImageUrl,
    imageUrl = imageUrl,
    overlayImageUrl = overlayImageUrl,
    comingSoon = comingSoon?.let { Swimlane.MyList.Teaser.ComingSoon(it.topLabel, it.fromLabel) },
    description = description,
    byline = null,
    heroImageUrl = heroImageUrl,
    labels = labels.map(::teaserLabelMapper),
    premiumProductLogo = premiumProductLogo?.let(::premiumProductLogoMapper),
)

/**
 * My list rows are never checked for coming-soon data at row level; they stay my list rows
 * whatever their teasers hold.
 */
fun myListRowMapper(myList: RowResponse.MyList, storefrontMetadata: StorefrontPage.Metadata): Swimlane.MyList =
    Swimlane.MyList(
        id = myList.id,
        metaData = mergeTrackingMetaData(storefrontMetadata, myList.metaData),
        title = myList.title,
        teasers = myList.teasers.distinctByDetailId(myList.id).map { it.swimlaneMyListTeaserMapper() },
        hasDetail = myList.hasDetail,
    )

/**
 * Shared by the portrait and landscape mappers. A branding style that does not map becomes null,
 * and the row is still built without one.
 */
private fun defaultSwimlaneRowMapper(
    id: String,
    metaData: TrackingMetaDataResponse,
    title: String,
    teasers: List<DefaultTeaserResponse>,
    hasDetail: Boolean,
    brandingStyle: BrandingStyleResponse?,
    orientation: Swimlane.Default.Orientation,
    storefrontMetadata: StorefrontPage.Metadata,
) = Swimlane.Default(
    id = id,
    metaData = mergeTrackingMetaData(storefrontMetadata, metaData),
    title = title,
    teasers = teasers.distinctByDetailId(id).map { it.defaultTeaserMapper() },
    hasDetail = hasDetail,
    orientation = orientation,
    brandingStyle = brandingStyle?.let(::brandingStyleMapper),
)

/**
 * A swimlane whose teasers are all still to come is a coming-soon row, each teaser with its
 * coming-soon label; null for any other swimlane.
 */
private fun comingSoonRowMapper(
    id: String,
    metaData: TrackingMetaDataResponse,
    title: String,
    teasers: List<DefaultTeaserResponse>,
    hasDetail: Boolean,
    orientation: Swimlane.ComingSoon.Orientation,
    storefrontMetadata: StorefrontPage.Metadata,
): Swimlane.ComingSoon? {
    // The check runs on the full list before duplicates are removed. An empty row gives null, so
    // it falls back to an empty default row. A row of three teasers where one lacks comingSoon
    // also gives null.
    if (teasers.isEmpty() || teasers.any { it.comingSoon == null }) return null
    // The !! below holds because of the check above: every teaser, and so every one kept after
    // removing duplicates, has comingSoon. A coming-soon row carries no branding style.
    return Swimlane.ComingSoon(
        id = id,
        metaData = mergeTrackingMetaData(storefrontMetadata, metaData),
        title = title,
        teasers = teasers.distinctByDetailId(id).map { teaser ->
            Swimlane.ComingSoon.Teaser(
                trailerId = teaser.trailerId,
                detailId = teaser.detailId,
                title = teaser.title,
                titleArtImageUrl = teaser.titleArtImageUrl,
                imageUrl = teaser.imageUrl,
                overlayImageUrl = teaser.overlayImageUrl,
                label = ComingSoonResponseLabelMapper(teaser.comingSoon!!),
                description = teaser.description,
                byline = null,
                heroImageUrl = teaser.heroImageUrl,
                labels = teaser.labels.map(::teaserLabelMapper),
                premiumProductLogo = teaser.premiumProductLogo?.let(::premiumProductLogoMapper),
            )
        },
        hasDetail = hasDetail,
        orientation = orientation,
    )
}

/**
 * The coming-soon mapping is tried first, and the default row is built only when it returns null.
 * The branding style is therefore used only for a default row.
 */
fun swimlanePortraitRowMapper(row: RowResponse.SwimlanePortrait, storefrontMetadata: StorefrontPage.Metadata): Swimlane =
    comingSoonRowMapper(
        row.id, row.metaData, row.title, row.teasers, row.hasDetail,
        Swimlane.ComingSoon.Orientation.PORTRAIT, storefrontMetadata,
    ) ?: defaultSwimlaneRowMapper(
        row.id, row.metaData, row.title, row.teasers, row.hasDetail, row.brandingStyle,
        Swimlane.Default.Orientation.PORTRAIT, storefrontMetadata,
    )

/**
 * Same order as the portrait mapper, with the landscape orientations.
 */
fun swimlaneLandscapeRowMapper(row: RowResponse.SwimlaneLandscape, storefrontMetadata: StorefrontPage.Metadata): Swimlane =
    comingSoonRowMapper(
        row.id, row.metaData, row.title, row.teasers, row.hasDetail,
        Swimlane.ComingSoon.Orientation.LANDSCAPE, storefrontMetadata,
    ) ?: defaultSwimlaneRowMapper(
        row.id, row.metaData, row.title, row.teasers, row.hasDetail, row.brandingStyle,
        Swimlane.Default.Orientation.LANDSCAPE, storefrontMetadata,
    )

/**
 * Returns Left when the banner target does not map; an empty tagline is stored as null.
 */
private fun BannerTeaserResponse.bannerTeaserMapper(): Either<String, TopBannerTeaser> = either {
    // bind stops the block at a Left target, so the teaser becomes that same Left message. A
    // tagline of "" becomes null, while " " is kept.
    TopBannerTeaser(
        title = title,
        target = bannerTargetResponseToTargetMapper(target).bind(),
        tagline = tagline?.takeIf { it.isNotEmpty() },
        largeImageUrl = largeImageUrl,
        smartTvImageUrl = smartTvImageUrl,
        mediumImageUrl = mediumImageUrl,
        mobileImageUrl = mobileImageUrl,
        trailerId = trailerId,
        addedToMyList = addedToMyList,
        premiumProductLogo = premiumProductLogo?.let(::premiumProductLogoMapper),
        editorialByline = editorialByline,
        titleArtImageUrl = titleArtImageUrl,
    )
}

/**
 * A Left from the teaser is passed on as is, so no top banner is built for a row whose target
 * fails.
 */
fun topBannerRowMapper(
    topBanner: RowResponse.TopBanner,
    storefrontMetadata: StorefrontPage.Metadata,
): Either<String, Swimlane.TopBanner> = either {
    Swimlane.TopBanner(
        id = topBanner.id,
        metaData = mergeTrackingMetaData(storefrontMetadata, topBanner.metaData),
        teaser = topBanner.teaser.bannerTeaserMapper().bind(),
    )
}

/**
 * Same target and tagline rules as the top banner, but the mid banner teaser takes no editorial
 * byline or title art.
 */
fun bannerRowMapper(
    banner: RowResponse.Banner,
    storefrontMetadata: StorefrontPage.Metadata,
): Either<String, Swimlane.MidBanner> = either {
    val teaser = banner.teaser
    Swimlane.MidBanner(
        id = banner.id,
        metaData = mergeTrackingMetaData(storefrontMetadata, banner.metaData),
        teaser = MidBannerTeaser(
            title = teaser.title,
            target = bannerTargetResponseToTargetMapper(teaser.target).bind(),
            tagline = teaser.tagline?.takeIf { it.isNotEmpty() },
            largeImageUrl = teaser.largeImageUrl,
            smartTvImageUrl = teaser.smartTvImageUrl,
            mediumImageUrl = teaser.mediumImageUrl,
            mobileImageUrl = teaser.mobileImageUrl,
            trailerId = teaser.trailerId,
            addedToMyList = teaser.addedToMyList,
            premiumProductLogo = teaser.premiumProductLogo?.let(::premiumProductLogoMapper),
        ),
    )
}

/**
 * The response's name becomes channelName and editorialByline becomes the byline. Title,
 * teaserImageUrl, startsAt and endsAt are grouped as the current broadcast.
 */
fun mapLiveChannelTeaserResponseToLiveChannel(teaser: RowResponse.LiveChannels.Teaser): Swimlane.Live.Teaser =
    Swimlane.Live.Teaser(
        trailerId = teaser.trailerId,
        channelName = teaser.name,
        channelId = teaser.channelId,
        channelSeoKey = teaser.channelSeoKey,
        overlayImageUrl = teaser.overlayImageUrl,
        progressGradientStart = teaser.progressGradientStart,
        progressGradientEnd = teaser.progressGradientEnd,
        currentBroadcast = Swimlane.Live.Teaser.Broadcast(
            name = teaser.title,
            imageUrl = teaser.teaserImageUrl,
            startsAt = teaser.startsAt,
            endsAt = teaser.endsAt,
        ),
        titleArtImageUrl = teaser.titleArtImageUrl,
        description = teaser.description,
        byline = teaser.editorialByline,
        heroImageUrl = teaser.heroImageUrl,
        labels = teaser.labels.map(::teaserLabelMapper),
        premiumProductLogo = teaser.premiumProductLogo?.let(::premiumProductLogoMapper),
    )
