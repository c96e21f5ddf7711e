/*
 * Reads and writes DefaultTeaserResponse JSON through Moshi. Each property is delegated to an
 * adapter for its type, including nested ComingSoonResponse, PremiumProductLogoResponse and a list
 * of TeaserLabelResponse. fromJson first builds the object from the two required strings and the
 * two image URLs. It then copies that object, overriding each defaulted property only when its key
 * appeared in the input. This two-step build lets absent keys keep the data class defaults, while
 * an explicit null still replaces them. toJson writes all eleven keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DefaultTeaserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultTeaserResponse>() {

    /**
     * The index of each name in this list is what selectName returns. The when in fromJson maps 0
     * to title through 10 to premiumProductLogo, so this list and the branches must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "titleArtImageUrl", "detailId", "imageUrl", "overlayImageUrl", "comingSoon", "description", "trailerId", "heroImageUrl", "labels", "premiumProductLogo")

    /**
     * Shared by the two required strings, title and detailId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "titleArtImageUrl")

    private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> = moshi.adapter(ComingSoonResponse::class.java, emptySet(), "comingSoon")

    /**
     * The parameterized List type makes Moshi resolve an element adapter for TeaserLabelResponse.
     * The list itself is non-null, so a JSON null for labels is an error.
     */
    private val listOfTeaserLabelResponseAdapter: JsonAdapter<List<TeaserLabelResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, TeaserLabelResponse::class.java), emptySet(), "labels")

    private val nullablePremiumProductLogoResponseAdapter: JsonAdapter<PremiumProductLogoResponse?> = moshi.adapter(PremiumProductLogoResponse::class.java, emptySet(), "premiumProductLogo")

    override fun fromJson(reader: JsonReader): DefaultTeaserResponse {
        var title: String? = null
        var titleArtImageUrl: String? = null
        var titleArtImageUrlSet = false
        var detailId: String? = null
        var imageUrl: String? = null
        var imageUrlSet = false
        var overlayImageUrl: String? = null
        var overlayImageUrlSet = false
        var comingSoon: ComingSoonResponse? = null
        var comingSoonSet = false
        var description: String? = null
        var descriptionSet = false
        var trailerId: String? = null
        var trailerIdSet = false
        var heroImageUrl: String? = null
        var heroImageUrlSet = false
        var labels: List<TeaserLabelResponse>? = null
        var labelsSet = false
        var premiumProductLogo: PremiumProductLogoResponse? = null
        var premiumProductLogoSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for title or detailId throws at once. A later duplicate key simply
                // overwrites an earlier value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> {
                    titleArtImageUrl = nullableStringAdapter.fromJson(reader)
                    titleArtImageUrlSet = true
                }
                2 -> detailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailId", "detailId", reader)
                3 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    imageUrlSet = true
                }
                4 -> {
                    overlayImageUrl = nullableStringAdapter.fromJson(reader)
                    overlayImageUrlSet = true
                }
                5 -> {
                    comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
                    comingSoonSet = true
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                7 -> {
                    trailerId = nullableStringAdapter.fromJson(reader)
                    trailerIdSet = true
                }
                8 -> {
                    heroImageUrl = nullableStringAdapter.fromJson(reader)
                    heroImageUrlSet = true
                }
                9 -> {
                    // The throw happens before labelsSet is flipped. So whenever labelsSet is
                    // true, labels holds a list, and that is what makes the later labels!! hold.
                    labels = listOfTeaserLabelResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels", "labels", reader)
                    labelsSet = true
                }
                10 -> {
                    premiumProductLogo = nullablePremiumProductLogoResponseAdapter.fromJson(reader)
                    premiumProductLogoSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys with a default keep it when absent.
        val result = DefaultTeaserResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            detailId = detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
            imageUrl = imageUrl,
            overlayImageUrl = overlayImageUrl,
        )
        // Example: {"title":"A","detailId":"1","description":null} leaves descriptionSet true, so
        // description becomes null whatever the constructor default is. trailerId is absent, so it
        // keeps result.trailerId. imageUrl and overlayImageUrl are not handled here: they were
        // passed straight to the constructor, so an absent key gives null for them.
        return result.copy(
            titleArtImageUrl = if (titleArtImageUrlSet) titleArtImageUrl else result.titleArtImageUrl,
            comingSoon = if (comingSoonSet) comingSoon else result.comingSoon,
            description = if (descriptionSet) description else result.description,
            trailerId = if (trailerIdSet) trailerId else result.trailerId,
            heroImageUrl = if (heroImageUrlSet) heroImageUrl else result.heroImageUrl,
            labels = if (labelsSet) labels!! else result.labels,
            premiumProductLogo = if (premiumProductLogoSet) premiumProductLogo else result.premiumProductLogo,
        )
    }

    /**
     * Writes every property in the same order as options. Nested values go through the same
     * adapters used for reading, so the key names match what fromJson expects. A null value_ is
     * refused instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DefaultTeaserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("titleArtImageUrl")
        nullableStringAdapter.toJson(writer, value_.titleArtImageUrl)
        writer.name("detailId")
        stringAdapter.toJson(writer, value_.detailId)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("overlayImageUrl")
        nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
        writer.name("comingSoon")
        nullableComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("trailerId")
        nullableStringAdapter.toJson(writer, value_.trailerId)
        writer.name("heroImageUrl")
        nullableStringAdapter.toJson(writer, value_.heroImageUrl)
        writer.name("labels")
        listOfTeaserLabelResponseAdapter.toJson(writer, value_.labels)
        writer.name("premiumProductLogo")
        nullablePremiumProductLogoResponseAdapter.toJson(writer, value_.premiumProductLogo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DefaultTeaserResponse)"
}
