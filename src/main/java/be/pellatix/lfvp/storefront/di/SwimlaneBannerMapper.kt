/*
 * Maps a mid banner swimlane to its presentation banner. The single teaser supplies the buttons,
 * images, an optional premium product logo, the title and the tagline. Which buttons appear
 * depends on the teaser's target and on whether the user is authenticated, and that state is read
 * at mapping time.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.api.StorefrontAuthenticationProvider
import be.pellatix.lfvp.storefront.domain.MidBannerTeaser
import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.Target
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.Button
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.Images
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.MidBanner

fun swimlaneBannerMapper(
    authenticationRepository: StorefrontAuthenticationProvider,
    presentationPremiumProductMapper: (PremiumProductLogo) -> be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo,
    swimlane: Swimlane.MidBanner,
): be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.MidBanner {
    val teaser: MidBannerTeaser = swimlane.teaser

    // The tablet image holds both a large and a medium URL. A missing premium logo stays null, and
    // the logo mapper is called only when a logo is present.
    return MidBanner(
        id = swimlane.id,

        domain = swimlane,

        buttons = buildList {
            // The play button always comes first: a detail target gives a catch up play button and
            // a live target gives a live one.
            add(
                Button.Play(
                    type = when (teaser.target) {
                        is Target.Detail -> Button.Play.Type.CATCH_UP
                        is Target.Live -> Button.Play.Type.LIVE
                    },
                ),
            )

            // A my list toggle is added only for an authenticated user on a non-live target. A
            // live banner therefore has one button, while a detail banner for an authenticated
            // user has two, play then my list.
            if (authenticationRepository.isUserAuthenticated && teaser.target !is Target.Live) {
                // The teaser title doubles as the accessibility label of the toggle, and its
                // on-list state comes straight from the teaser.
                add(
                    Button.MyList(
                        isOnMyList = teaser.addedToMyList,

                        toggleContentStatusAccessibilityLabel = teaser.title,
                    ),
                )
            }
        },

        image = Images(
            mobileImageUrl = teaser.mobileImageUrl,

            smartTvImageUrl = teaser.smartTvImageUrl,

            tablet = Images.Tablet(
                largeImageUrl = teaser.largeImageUrl,

                mediumImageUrl = teaser.mediumImageUrl,
            ),
        ),

        premiumProduct = teaser.premiumProductLogo?.let { logo ->
            presentationPremiumProductMapper(logo)
        },

        title = teaser.title,

        tagline = teaser.tagline,
    )
}
