/*
 * Converts network responses and domain objects into the types the explore, player and profile
 * layers use. Each map overload takes one source type and builds its target field by field, with
 * no shared state, so the order of calls does not matter.
 */
package be.pellatix.lfvp.detail.network

import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DetailError
import be.pellatix.lfvp.explore.domain.model.ExploreItem
import be.pellatix.lfvp.libs.player.domain.PlayerError
import be.pellatix.lfvp.libs.player.domain.Video
import be.pellatix.lfvp.libs.player.network.ButterConfigResponse
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import garnolin.lfvp.api.components.defaultteaser.DefaultTeaserResponse

/**
 * comingSoon stays null when the response has none; otherwise only its two labels are copied.
 */
internal fun map(response: DefaultTeaserResponse) = ExploreItem.Teaser(
    detailId = response.detailId,
    title = response.title,
    imageUrl = response.imageUrl,
    overlayImageUrl = response.overlayImageUrl,
    comingSoon = response.comingSoon
        ?.run { ExploreItem.Teaser.ComingSoon(topLabel = topLabel, fromLabel = fromLabel) }
)

/**
 * The !! throws a NullPointerException when playbackSessionId is null, so a missing id fails the
 * whole mapping; a null cim stays null.
 */
internal fun map(analytics: ButterConfigResponse.Video.Analytics) = Video.Analytics(
    playbackSessionId = analytics.playbackSessionId!!,
    cim = analytics.cim?.run {
        // The arguments are positional, so their order must match the CIMData constructor.
        Video.Analytics.CIMData(identifier, materialId, sourceType, contentType, name, linkTv, channel)
    }
)

/**
 * The locale is the text before the first dash, so "nl-BE" gives "nl".
 */
internal fun map(subtitle: ButterConfigResponse.Video.Subtitle) = subtitle.language.let { language ->
    val locale = language.split("-").first()
    // Takes the part after the locale and its last dash and checks it for "tt", ignoring case.
    // For example, "nl-tt" gives "nl" with isDeaf true, "nl-BE" gives false, and a bare "nl"
    // leaves an empty rest, so false.
    val isSdh = language.substringAfter(locale).substringAfterLast("-").equals("tt", true)

    Video.Subtitle(language = locale, isDeaf = isSdh, url = subtitle.url)
}

/**
 * Mp4 carries only the url, while Dash and Hls also pass drm through unchanged.
 */
internal fun map(stream: ButterConfigResponse.Video.Stream) = when (stream) {
    is ButterConfigResponse.Video.Stream.Mp4 -> Video.Stream.Mp4(stream.url)
    is ButterConfigResponse.Video.Stream.Dash -> Video.Stream.Dash(stream.url, stream.drm)
    is ButterConfigResponse.Video.Stream.Hls -> Video.Stream.Hls(stream.url, stream.drm)
}

/**
 * maxProfileCount feeds maximumProfileCount, and each color is copied field by field.
 */
internal fun map(constraints: Constraints) = ProfileFormFragmentArguments.Constraints(
    colors = constraints.colors.map { color -> ProfileFormFragmentArguments.Color(color.start, color.end, color.name, color.id) },
    mainProfileMinimumAge = constraints.mainProfileMinimumAge,
    maximumAdultProfileCount = constraints.maximumAdultProfileCount,
    maximumProfileCount = constraints.maxProfileCount,
    // the birth date's year is counted from 1900
    minimumBirthDateYear = constraints.minimumBirthDate.year + 1900,
    suggestedKidsProfileAgeThreshold = constraints.suggestedKidsProfileAgeThreshold,
    profileLimitLabel = constraints.profileLimitLabel,
    kidsProfileDescription = constraints.kidsProfileDescription
)
