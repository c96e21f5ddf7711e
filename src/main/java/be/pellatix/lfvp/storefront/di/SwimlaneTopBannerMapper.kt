/*
 * Maps a top banner swimlane to its presentation banner. It builds the same buttons, images and
 * premium logo as the mid banner mapping, and adds an editorial byline and a choice between an art
 * title and a text title. The buttons depend on the teaser target and on the authentication state
 * read at mapping time.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.api.StorefrontAuthenticationProvider
import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.Target
import be.pellatix.lfvp.storefront.domain.TopBannerTeaser
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.Button
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.Images
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.TopBanner
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.TopBanner.Title

fun swimlaneTopBannerMapper(
    authenticationRepository: StorefrontAuthenticationProvider,
    presentationPremiumProductMapper: (PremiumProductLogo) -> be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo,
    swimlane: Swimlane.TopBanner,
): be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.TopBanner {
    val teaser: TopBannerTeaser = swimlane.teaser

    // When the teaser has a title art image URL, the title is art with the text title kept
    // alongside it; with no URL it falls back to plain text. A missing premium logo stays null
    // without the logo mapper being called.
    return TopBanner(
        id = swimlane.id,

        domain = swimlane,

        buttons = buildList {
            // The play button always comes first: catch up for a detail target and live for a live
            // target.
            add(
                Button.Play(
                    type = when (teaser.target) {
                        is Target.Detail -> Button.Play.Type.CATCH_UP
                        is Target.Live -> Button.Play.Type.LIVE
                    },
                ),
            )

            // A my list toggle is added only for an authenticated user on a non-live target.
            // Authentication is read once here, so a banner keeps its buttons until it is mapped
            // again.
            if (authenticationRepository.isUserAuthenticated && teaser.target !is Target.Live) {
                // The teaser title is reused as the toggle's accessibility label, and its on-list
                // state comes straight from the teaser.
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

        title = teaser.titleArtImageUrl?.let { imageUrl ->
            Title.Art(imageUrl, teaser.title)
        } ?: Title.Text(teaser.title),

        editorialByline = teaser.editorialByline,

        tagline = teaser.tagline,
    )
}
