/*
 * Builds the storefront's repository, view-state mappers, click handler and click notifier from a
 * StorefrontContext, and each call creates new instances. The storefront mapper switches on the
 * domain swimlane's type and hands each kind to its own presentation mapper. It returns null for
 * the kinds it does not show. The swimlane detail mapper does the same for each teaser, and the my
 * list mapper builds a StorefrontSwimlaneLambda on every teaser it maps.
 */
package be.pellatix.lfvp.storefront.di

import android.content.Context
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.storefront.domain.DefaultDomainMapper
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontRepo
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import be.pellatix.lfvp.storefront.domain.toMetadata
import be.pellatix.lfvp.storefront.presentation.ClickNotifier
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewStateMapper
import be.pellatix.lfvp.storefront.presentation.StorefrontViewStateMapper
import be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.swimlaneDetailContinueWatchingTeaserMapper
import be.pellatix.lfvp.storefront.presentation.mapper.swimlaneDetailDefaultTeaserMapper
import be.pellatix.lfvp.storefront.presentation.mapper.SwimlaneSpringboardTileMapper
import be.pellatix.lfvp.storefront.presentation.mapper.SwimlaneTvGuideMapper
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane as PresentationSwimlane

/**
 * Builds what a storefront fragment's view model needs from the fragment's StorefrontContext.
 */
internal object StorefrontFeatureModuleFactory {

    /**
     * A fresh DefaultDomainMapper is made for each repository, while the API and the config
     * provider come from the context.
     */
    fun defaultStorefrontRepo(context: StorefrontContext) =
        DefaultStorefrontRepo(context.storefrontApi, context.configProvider, DefaultDomainMapper())

    /**
     * Swimlanes without a presentation mapper yet (chapters) are not shown; a TV guide opens on
     * its first channel's active day.
     */
    fun storefrontToViewStateMapper(context: StorefrontContext): StorefrontViewStateMapper {
        // Built once per mapper and shared by the Live, MyList and ComingSoon branches; the
        // ComingSoon branch uses its comingSoonLabelMapper for every teaser.
        val swimlaneLambda = StorefrontSwimlaneLambda(context)
        // Copies the domain logo's url and name into the presentation type, and both banner
        // branches get this same function.
        val premiumProductMapper = { logo: be.pellatix.lfvp.storefront.domain.PremiumProductLogo -> PremiumProductLogo(logo.url, logo.name) }
        // The returned mapper yields null in three cases: a type without a branch, a TV guide with
        // no channels, and a TV guide whose mapper result getOrNull turns into null. A ComingSoon
        // orientation is carried over by enum name, so valueOf throws if the presentation enum
        // lacks a constant of the same name.
        return StorefrontViewStateMapper { swimlane ->
            when (swimlane) {
                is Swimlane.Default -> swimlaneDefaultMapper(swimlane, swimlane.hasDetail)
                is Swimlane.ContinueWatching -> swimlaneContinueWatchingMapper(swimlane)
                is Swimlane.Top10 -> swimlaneTop10Mapper(swimlane)
                is Swimlane.KidsProfileSwitcher -> swimlaneProfileSwitcherMapper(swimlane)
                is Swimlane.MarketingBillboard -> swimlaneMarketingBannerMapper(swimlane)
                is Swimlane.TopBanner -> swimlaneTopBannerMapper(context.authenticationProvider, premiumProductMapper, swimlane)
                is Swimlane.MidBanner -> swimlaneBannerMapper(context.authenticationProvider, premiumProductMapper, swimlane)
                is Swimlane.Live -> swimlaneLambda.mapLive(swimlane)
                is Swimlane.MyList -> swimlaneLambda.mapMyList(swimlane)
                is Swimlane.TvGuide -> swimlane.channels.firstOrNull()?.let { channel ->
                    SwimlaneTvGuideMapper().map(swimlane, channel, channel.activeDayIndex).getOrNull()
                }
                is Swimlane.Springboard -> PresentationSwimlane.Springboard(
                    swimlane.id,
                    swimlane.title?.let { PresentationSwimlane.Title(it) },
                    swimlane,
                    swimlane.tiles.map(SwimlaneSpringboardTileMapper),
                )
                is Swimlane.ComingSoon -> PresentationSwimlane.ComingSoon(
                    swimlane.id,
                    swimlane,
                    PresentationSwimlane.Title(swimlane.title),
                    swimlane.teasers.map { comingSoonTeaserToTeaserViewStateMapper(it, swimlaneLambda.comingSoonLabelMapper) },
                    PresentationSwimlane.ComingSoon.Orientation.valueOf(swimlane.orientation.name),
                    swimlane.hasDetail,
                )
                else -> null
            }
        }
    }

    fun teaserClickHandler(context: StorefrontContext, androidContext: Context) = SwimlaneItemClickHandler()

    /** A swimlane detail's teasers: default, continue watching, my list and coming soon ones have a view state. */
    fun swimlaneDetailTeaserMapper(context: StorefrontContext): (Swimlane.DetailTeaser) -> TeaserViewState? {
        // Taken from one StorefrontSwimlaneLambda and reused by the MyList and ComingSoon teaser
        // branches for every teaser the returned function maps.
        val comingSoonLabelMapper = StorefrontSwimlaneLambda(context).comingSoonLabelMapper
        // Any other teaser type maps to null.
        return { teaser ->
            when (teaser) {
                is Swimlane.Default.Teaser -> swimlaneDetailDefaultTeaserMapper(teaser)
                is Swimlane.ContinueWatching.Teaser -> swimlaneDetailContinueWatchingTeaserMapper(teaser)
                is Swimlane.MyList.Teaser -> swimlaneMyListTeaserToTeaserViewState(teaser, comingSoonLabelMapper)
                is Swimlane.ComingSoon.Teaser -> comingSoonTeaserToTeaserViewStateMapper(teaser, comingSoonLabelMapper)
                else -> null
            }
        }
    }

    /** My list teasers get the coming soon label rule of the context's strategy. */
    fun myListViewStateMapper(context: StorefrontContext) =
        MyListStorefrontViewStateMapper { teaser ->
            mapMyListDetailTeaserToTeaserViewStateMyListMapper(StorefrontSwimlaneLambda(context).comingSoonLabelMapper, teaser)
        }

    /**
     * storefrontId is passed again with each click, as the screen name of its report.
     */
    fun storefrontClickNotifier(callbacks: DefaultStorefrontCallbacks, storefrontId: String) =
        ClickNotifier(callbacks, Swimlane::toMetadata)
}
