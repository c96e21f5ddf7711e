/*
 * Maps a domain TV-guide channel and a selection flag supplied by the caller into the presentation
 * channel. It keeps the original channel object and copies the raw id value, logo URL and title.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane as PresentationSwimlane

object SwimlaneTvGuideChannelMapper :
    Function2<Swimlane.TvGuide.Channel, Boolean, PresentationSwimlane.TvGuide.Channel> {
    override fun invoke(channelTvGuide: Swimlane.TvGuide.Channel, selected: Boolean) =
        PresentationSwimlane.TvGuide.Channel(
            channelTvGuide,
            channelTvGuide.id.id,
            channelTvGuide.logoUrl,
            selected,
            channelTvGuide.title,
        )
}
