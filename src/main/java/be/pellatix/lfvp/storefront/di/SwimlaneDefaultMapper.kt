/*
 * Maps a default domain swimlane to one of three presentation swimlanes, chosen by its branding
 * style: none gives a plain default swimlane, large gives a large branded one and small gives a
 * small branded one. All three share the id, domain value, title supplier, teaser mapping and
 * orientation, and differ only in the branding data they carry. The result's hasDetail comes from
 * the presentationMarker argument, not from the swimlane.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.BrandingStyle
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.LargeBranded
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.SmallBranded
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.swimlaneDefaultTeaserMapper

/**
 * The default title takes its chevron from swimlane.hasDetail, while the result's hasDetail is the
 * separate presentationMarker argument. The two are independent inputs.
 */
fun swimlaneDefaultMapper(
    swimlane: Swimlane.Default,
    presentationMarker: Boolean,
    teaserMapper: (Swimlane.Default.Teaser) -> TeaserViewState = swimlaneDefaultTeaserMapper,
    titleSupplier: () -> Title = {
        Title(
            title = swimlane.title,

            indicatorType = when (swimlane.hasDetail) {
                // For example, a swimlane with hasDetail true gets a title with a chevron, while
                // false gives a title with no indicator.
                true -> Title.IndicatorType.CHEVRON
                false -> null
            },
        )
    },
): be.pellatix.lfvp.storefront.presentation.domain.Swimlane = when (val brandingStyle = swimlane.brandingStyle) {
    // The branding style is captured in a local val so each branch can smart cast it and read the
    // fields of Large or Small.
    null -> be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Default(
        id = swimlane.id,

        domain = swimlane,

        title = titleSupplier(),

        teasers = swimlane.teasers.map(teaserMapper),

        orientation = when (swimlane.orientation) {
            // Orientation maps one to one, but each result type defines its own Orientation enum,
            // so every branch needs its own when.
            Swimlane.Default.Orientation.PORTRAIT -> be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Default.Orientation.PORTRAIT
            Swimlane.Default.Orientation.LANDSCAPE -> be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Default.Orientation.LANDSCAPE
        },

        hasDetail = presentationMarker,
    )

    is BrandingStyle.Large -> be.pellatix.lfvp.storefront.presentation.domain.Swimlane.LargeBranded(
        id = swimlane.id,

        domain = swimlane,

        title = titleSupplier(),

        teasers = swimlane.teasers.map(teaserMapper),

        orientation = when (swimlane.orientation) {
            // Large branding copies the background colour, three background image sizes, three
            // logo image sizes and the logo alt text.
            Swimlane.Default.Orientation.PORTRAIT -> LargeBranded.Orientation.PORTRAIT
            Swimlane.Default.Orientation.LANDSCAPE -> LargeBranded.Orientation.LANDSCAPE
        },

        branding = be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneBranding.Large(
            backgroundColor = brandingStyle.backgroundColor,

            backgroundSmallImageUrl = brandingStyle.backgroundSmallImageUrl,

            backgroundMediumImageUrl = brandingStyle.backgroundMediumImageUrl,

            backgroundLargeImageUrl = brandingStyle.backgroundLargeImageUrl,

            logoSmallImageUrl = brandingStyle.logoSmallImageUrl,

            logoMediumImageUrl = brandingStyle.logoMediumImageUrl,

            logoLargeImageUrl = brandingStyle.logoLargeImageUrl,

            logoAltText = brandingStyle.logoAltText,
        ),

        hasDetail = presentationMarker,
    )

    is BrandingStyle.Small -> be.pellatix.lfvp.storefront.presentation.domain.Swimlane.SmallBranded(
        id = swimlane.id,

        domain = swimlane,

        title = titleSupplier(),

        teasers = swimlane.teasers.map(teaserMapper),

        orientation = when (swimlane.orientation) {
            // Small branding carries only a background colour, one background image and one logo
            // URL.
            Swimlane.Default.Orientation.PORTRAIT -> SmallBranded.Orientation.PORTRAIT
            Swimlane.Default.Orientation.LANDSCAPE -> SmallBranded.Orientation.LANDSCAPE
        },

        branding = be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneBranding.Small(
            backgroundColor = brandingStyle.backgroundColor,

            backgroundImageUrl = brandingStyle.backgroundImageUrl,

            logoUrl = brandingStyle.logoUrl,
        ),

        hasDetail = presentationMarker,
    )
}
