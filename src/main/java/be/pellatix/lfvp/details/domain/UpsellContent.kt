package be.pellatix.lfvp.details.domain

/** What an upsell button offers: the products the user has and the ones the title needs. */
sealed class UpsellContent {
    data class Url(
        val url: String,
        val title: String,
        val currentProducts: List<Current>,
        val neededProducts: List<Needed>,
    ) : UpsellContent() {
        data class Current(
            val name: String,
            val byline: String,
            val logoUrl: String,
        )

        data class Needed(
            val name: String,
            val logoUrl: String?,
            val uniqueSellingPoints: List<String>,
            val highlighted: Boolean,
        )
    }
}
