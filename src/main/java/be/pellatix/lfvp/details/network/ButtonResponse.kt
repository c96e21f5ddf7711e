/*
 * Models the buttons of a detail page as a sealed family of four kinds, and builds the Moshi
 * factory that maps each JSON object's "type" string to one of them. Decoding goes through the
 * factory first: it reads the label and hands the object to the chosen subclass's own adapter. The
 * nested UpsellUrl content is then read by its own adapters in turn.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * A button of the detail page; the API names its kind in "type", and polymorphicAdapter picks the
 * subclass. icon is the icon's name (PLAY, ACTIVATE, TVOD).
 */
sealed class ButtonResponse {
    /**
     * Carries the id of what to play; icon may be null or absent in the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class Play(
        val label: String,
        val icon: String?,
        val playableId: String,
    ) : ButtonResponse()

    /** Opens the referenced overlay named by overlayId. */
    @JsonClass(generateAdapter = true)
    data class Overlay(
        val label: String,
        val icon: String?,
        val overlayId: String,
    ) : ButtonResponse()

    @JsonClass(generateAdapter = true)
    data class TvVodUpsellUrl(
        val label: String,
        val title: String,
        val detailUrl: String,
        val icon: String?,
    ) : ButtonResponse()

    /**
     * Unlike the other kinds, it carries no icon and nests a Content object describing owned and
     * needed products.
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

            @JsonClass(generateAdapter = true)
            data class Needed(
                val name: String,
                val logoUrl: String?,
                val uniqueSellingPoints: List<String>,
                val highlighted: Boolean
            )
        }
    }

    companion object {
        /**
         * Labels must match the API's "type" strings exactly. With no default set, a missing
         * "type" or a label not listed here fails decoding with a JsonDataException. The factory
         * only takes effect once it is added to a Moshi.Builder.
         */
        @JvmField
        val buttonResponsePolymorphicAdapter: PolymorphicJsonAdapterFactory<ButtonResponse> =
            PolymorphicJsonAdapterFactory.of(ButtonResponse::class.java, "type")
                .withSubtype(Play::class.java, "PLAY")
                .withSubtype(Overlay::class.java, "OVERLAY")
                .withSubtype(UpsellUrl::class.java, "UPSELL_URL")
                .withSubtype(TvVodUpsellUrl::class.java, "TVOD_UPSELL_URL")
    }
}
