/*
 * Holds a storefront context and uses it to map live and my list swimlanes to their presentation
 * form. The context supplies an hour formatter for live teasers. It also supplies the coming soon
 * visualisation strategy, which picks the label mapper used for my list teasers. The label mapper
 * property is rebuilt from the strategy each time it is read.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonVisualisationStrategy
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title
import be.pellatix.lfvp.storefront.presentation.mapper.ComingSoonLabelMapper
import be.pellatix.lfvp.storefront.presentation.mapper.comingSoonLabelMapper
import be.pellatix.lfvp.storefront.presentation.mapper.swimlaneLiveTeaserMapper
import be.pellatix.lfvp.storefront.presentation.mapper.swimlaneMyListMapper
import be.pellatix.streamz.features.storefront.StreamzStorefrontResourceProvider

class StorefrontSwimlaneLambda(
    private val context: StorefrontContext,
) {

    fun mapLive(swimlane: Swimlane.Live): be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Live {
        // This is a bound function reference, so the formatter is obtained from the context when
        // the reference is invoked, not when it is created here.
        val hourFormatter = context::getHourFormatter
        // Fixes the formatter as the second argument, which leaves a one-argument function that
        // the teaser list can be mapped with.
        val teaserMapper = { teaser: Swimlane.Live.Teaser -> swimlaneLiveTeaserMapper(teaser, hourFormatter) }

        // Live swimlanes always get a dot title indicator, and their teasers keep their source
        // order.
        return be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Live(
            id = swimlane.id,

            domain = swimlane,

            title = Title(
                title = swimlane.title,

                indicatorType = Title.IndicatorType.DOT,
            ),

            teasers = swimlane.teasers.map(teaserMapper),
        )
    }

    /**
     * The label mapper is fixed as the second argument, which leaves a one-argument teaser mapper
     * for the my list swimlane mapper.
     */
    fun mapMyList(swimlane: Swimlane.MyList): be.pellatix.lfvp.storefront.presentation.domain.Swimlane.MyList =
        swimlaneMyListMapper(swimlane) { swimlaneMyListTeaserToTeaserViewState(it, comingSoonLabelMapper) }

    /** The coming soon label rule of the context's strategy; my list teasers use it too. */
    val comingSoonLabelMapper: ComingSoonLabelMapper
        get() = when (context.comingSoonVisualisationStrategy) {
                // The two branches use the same resource provider and differ only in whether the
                // new season indication is shown. The when has no else branch, so a new strategy
                // value will not compile until it gets a branch here.
                ComingSoonVisualisationStrategy.DATE_WITH_NEW_SEASON_INDICATION -> comingSoonLabelMapper(
                    resourceProvider = StreamzStorefrontResourceProvider,
                    showNewSeasonIndication = true,
                )
                ComingSoonVisualisationStrategy.DATE -> comingSoonLabelMapper(
                    resourceProvider = StreamzStorefrontResourceProvider,
                    showNewSeasonIndication = false,
                )
            }

}
