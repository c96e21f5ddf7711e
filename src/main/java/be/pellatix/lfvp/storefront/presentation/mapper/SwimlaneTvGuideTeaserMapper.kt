/*
 * Builds a TV-guide teaser view state from a channel and one of its day teasers. Its first text is
 * the teaser title directly followed by the label text with no separator, so a title "News" and a
 * label "20:00" give "News20:00". It also carries the channel logo and the label's emphasis flag.
 */
package be.pellatix.lfvp.storefront.presentation.mapper


import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

object SwimlaneTvGuideTeaserMapper :
    Function2<Swimlane.TvGuide.Channel, Swimlane.TvGuide.Channel.Day.Teaser, TeaserViewState.TvGuide> {
    override fun invoke(
        channelTvGuide: Swimlane.TvGuide.Channel,
        teaserTvGuide: Swimlane.TvGuide.Channel.Day.Teaser,
    ): TeaserViewState.TvGuide {
        val label = teaserTvGuide.label
        return TeaserViewState.TvGuide(
            teaserTvGuide.title + label.text,
            teaserTvGuide,
            teaserTvGuide.title,
            teaserTvGuide.imageUrl,
            teaserTvGuide.overlayImageUrl,
            label.text,
            channelTvGuide.logoUrl,
            label.emphasized,
        )
    }
}
