/*
 * Models overlay responses as a sealed pair of subtypes, each decoded by its own adapter once the
 * polymorphic factory has picked it.
 */
package be.pellatix.lfvp.marketingmodels.network

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * A marketing overlay of a page: a pop-up or a toast, chosen by "type".
 */
sealed class MarketingOverlayResponse {

    /**
     * Both fields are shared by the subtypes, so mappers read them without checking the kind.
     */
    abstract val id: String
    abstract val campaignId: String?

    @JsonClass(generateAdapter = true)
    data class PopUp(
        override val id: String,
        val type: String,
        override val campaignId: String?,
        val title: String,
        val byline: String?,
        val imageUrl: String,
        val callToAction: MarketingCallToActionResponse,
        val secondaryCallToAction: MarketingCallToActionResponse?,
    ) : MarketingOverlayResponse()

    @JsonClass(generateAdapter = true)
    data class Toast(
        override val id: String,
        val type: String,
        override val campaignId: String?,
        val message: String,
    ) : MarketingOverlayResponse()

    /**
     * Only POPUP and TOAST are registered, and no default is set, so any other type value fails
     * decoding. JvmField exposes the factory as a static field.
     */
    companion object {
        @JvmField
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<MarketingOverlayResponse> =
            PolymorphicJsonAdapterFactory.of(MarketingOverlayResponse::class.java, "type")
                .withSubtype(PopUp::class.java, "POPUP")
                .withSubtype(Toast::class.java, "TOAST")
    }
}
