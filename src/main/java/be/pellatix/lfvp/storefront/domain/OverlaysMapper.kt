package be.pellatix.lfvp.storefront.domain

import arrow.core.raise.either
import be.pellatix.lfvp.marketingmodels.domain.marketingCallToActionMapper
import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Maps the overlays a page refers to on [context], keeping those [filter] accepts. An overlay
 * whose call to action cannot be mapped is logged and left out.
 */
internal suspend fun overlaysMapper(
    overlays: List<MarketingOverlayResponse>,
    context: CoroutineContext,
    filter: (Overlay) -> Boolean,
): List<Overlay> = coroutineScope {
    val callToActionMapper = marketingCallToActionMapper()
    overlays.map { response ->
        async(context) {
            when (response) {
                is MarketingOverlayResponse.PopUp -> either {
                    Overlay.PopUp(
                        id = response.id,
                        title = response.title,
                        byline = response.byline,
                        callToAction = callToActionMapper.map(response.callToAction).bind(),
                        secondaryCallToAction = response.secondaryCallToAction?.let { callToActionMapper.map(it).bind() },
                        imageUrl = response.imageUrl,
                        campaignId = response.campaignId.orEmpty(),
                    )
                }.onLeft { Timber.e(Exception("Overlay ${response.id}: $it")) }.getOrNull()

                is MarketingOverlayResponse.Toast -> Overlay.Snackbar(response.id, response.message, response.campaignId.orEmpty())
            }
        }
    }.awaitAll().filterNotNull().filter(filter)
}

/**
 * Teasers refer to an overlay by its id, so an overlay without one can never apply.
 */
internal fun Overlay.isApplicable(): Boolean = id.isNotBlank()
