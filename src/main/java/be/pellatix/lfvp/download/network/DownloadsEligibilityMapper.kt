/*
 * Maps the API's downloads eligibility response to the domain result inside an Arrow either block,
 * so a failed mapping comes back as a Parsing error instead of a thrown exception.
 */
package be.pellatix.lfvp.download.network

import arrow.core.raise.either
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.download.domain.DownloadsEligibility
import be.pellatix.lfvp.download.domain.DownloadsUpsell
import garnolin.lfvp.api.features.download.DownloadsEligibilityResponse

/**
 * Returns Right(Allowed) when downloads are allowed; otherwise it returns Right(NotAllowed) with
 * the upsell, whose current and needed products are copied field by field.
 */
internal fun mapFrom(response: DownloadsEligibilityResponse) = either<DownloadRedirectionError.Parsing, DownloadsEligibility> {
    when {
        // downloadAllowed wins whatever the upsell holds; when it is false and upsell is null, the
        // elvis raises Parsing and the block returns Left(Parsing).
        response.downloadAllowed -> DownloadsEligibility.Allowed
        else -> DownloadsEligibility.NotAllowed(upsell = response.upsell?.let { upsell ->
            DownloadsUpsell(
                title = upsell.title,
                currentProducts = upsell.currentProducts.map { product ->
                    DownloadsUpsell.Current(
                        name = product.name,
                        byline = product.byline,
                        logoUrl = product.logoUrl
                    )
                },
                neededProducts = upsell.neededProducts.map { product ->
                    DownloadsUpsell.Needed(
                        name = product.name,
                        logoUrl = product.logoUrl,
                        uniqueSellingPoints = product.uniqueSellingPoints,
                        highlighted = product.highlighted
                    )
                }
            )
        } ?: raise(DownloadRedirectionError.Parsing))
    }
}
