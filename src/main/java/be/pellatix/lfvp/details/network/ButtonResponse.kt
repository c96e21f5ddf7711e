package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

sealed class ButtonResponse {
    /**
     * Moshi finds each annotated class's adapter by name, for example
     * ButtonResponse_UpsellUrl_ContentJsonAdapter for Content, so renaming or moving these classes
     * must keep the adapters in step.
     */
    @JsonClass(generateAdapter = true)
    data class UpsellUrl(
        val label: String,
        val url: String,
        val content: Content
    ) : ButtonResponse() {

        @JsonClass(generateAdapter = true)
        data class Content(
            val title: String,
            val currentProducts: List<Current>,
            val neededProducts: List<Needed>
        ) {

            @JsonClass(generateAdapter = true)
            data class Current(
                val name: String,
                val byline: String,
                val logoUrl: String
            )

            /**
             * logoUrl is the only nullable field in this tree; its adapter accepts a missing or
             * null value.
             */
            @JsonClass(generateAdapter = true)
            data class Needed(
                val name: String,
                val logoUrl: String?,
                val uniqueSellingPoints: List<String>,
                val highlighted: Boolean
            )
        }
    }
}
