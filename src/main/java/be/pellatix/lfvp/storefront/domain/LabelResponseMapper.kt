/*
 * Maps a label response to a TeaserLabel through the teaserLabelMapper reached via Cache.
 */
package be.pellatix.lfvp.storefront.domain

import garnolin.lfvp.api.LabelResponse
import okhttp3.Cache

internal object LabelResponseMapper : (LabelResponse) -> TeaserLabel {
    override fun invoke(response: LabelResponse) = Cache.teaserLabelMapper(response)
}
