/*
 * Builds a coming-soon teaser's label from a coming-soon response by copying its top and from
 * labels.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.common.domain.comingsoon.ComingSoonResponse

internal object ComingSoonResponseLabelMapper : (ComingSoonResponse) -> Swimlane.ComingSoon.Teaser.Label {
    override fun invoke(response: ComingSoonResponse): Swimlane.ComingSoon.Teaser.Label {
        return Swimlane.ComingSoon.Teaser.Label(response.topLabel, response.fromLabel)
    }
}
