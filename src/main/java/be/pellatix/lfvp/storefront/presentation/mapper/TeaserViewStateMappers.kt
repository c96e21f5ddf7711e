package be.pellatix.lfvp.storefront.presentation.mapper

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.TeaserLabel
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

fun teaserHeroLabelMapper(label: TeaserLabel): HeroContent.Label? =
    HeroContent.Label(label.accessibilityLabel, label.label, label.emphasized)

fun presentationPremiumProductMapper(logo: PremiumProductLogo): be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo? =
    be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo(logo.url, logo.name)

/**
 * The season label becomes the subtitle. A teaser with a blocking overlay, or whose overlay is
 * missing from the page, cannot be played from the swimlane.
 */
fun continueWatchingTeaserToTeaserViewStateContinueWatching(
    teaser: Swimlane.ContinueWatching.Teaser,
): TeaserViewState.ContinueWatching = TeaserViewState.ContinueWatching(
    id = teaser.detailId,
    domain = teaser,
    title = teaser.title,
    imageUrl = teaser.imageUrl,
    overlayImageUrl = teaser.overlayImageUrl,
    subtitle = teaser.label?.label,
    subtitleContentDescription = teaser.label?.accessibilityLabel,
    progress = teaser.userProgressPercentage / 100f,
    canBePlayed = teaser.blockingOverlay.fold({ false }, { it == null }),
)

/**
 * The avatar is the first letter of the profile name; a profile without a name is a Left.
 */
fun kidsProfileToTeaserViewState(
    profile: Swimlane.KidsProfileSwitcher.Profile,
): Either<String, TeaserViewState.KidsProfile> = either {
    val initial = profile.name.trim().firstOrNull() ?: raise("Kids profile ${profile.id} has no name")
    TeaserViewState.KidsProfile(
        id = profile.id,
        domain = profile,
        profileName = profile.name,
        avatar = initial.uppercase(),
        avatarStartColor = profile.avatarColor.start,
        avatarEndColor = profile.avatarColor.end,
    )
}
