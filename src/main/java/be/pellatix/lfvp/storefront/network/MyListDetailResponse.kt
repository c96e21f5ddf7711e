/*
 * The teasers list defaults to empty, while purchasesTab has no default and must always be passed,
 * even as null. The nested types describe purchased teasers and an empty state with a call to
 * action.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

/**
 * My list teasers, and the purchases tab when the account has one.
 */
@JsonClass(generateAdapter = true)
data class MyListDetailResponse(
    val teasers: List<DefaultTeaserResponse> = listOf(),
    val purchasesTab: PurchasesResponse?,
) {

    @JsonClass(generateAdapter = true)
    data class PurchasesResponse(
        val tabName: String,
        val teasers: List<TeaserResponse> = listOf(),
        val emptyState: EmptyStateResponse?,
    ) {

        /**
         * Unlike DefaultTeaserResponse, imageUrl is required here, and overlayImageUrl is the only
         * optional field.
         */
        @JsonClass(generateAdapter = true)
        data class TeaserResponse(
            val title: String,
            val imageUrl: String,
            val overlayImageUrl: String?,
            val detailId: String,
        )

        /**
         * All three fields are required. cta carries a label and a storefrontId.
         */
        @JsonClass(generateAdapter = true)
        data class EmptyStateResponse(
            val title: String,
            val message: String,
            val cta: CtaResponse,
        ) {

            @JsonClass(generateAdapter = true)
            data class CtaResponse(
                val label: String,
                val storefrontId: String,
            )
        }
    }
}
