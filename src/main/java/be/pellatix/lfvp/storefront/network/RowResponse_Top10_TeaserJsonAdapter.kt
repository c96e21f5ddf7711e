/*
 * Converts a Top 10 teaser between JSON and RowResponse.Top10.Teaser, where only detailId and
 * title are required. fromJson reads eleven possible keys into locals, and the required keys throw
 * on a JSON null or when absent. Most optional keys carry a Set flag, so a present null can be
 * told apart from a missing key. After the object closes, the constructor gets the required values
 * and the two portrait URLs. Copy then overlays every other optional key that was present, leaving
 * absent ones at the class defaults. toJson emits the eleven keys in options order.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RowResponse_Top10_TeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.Top10.Teaser>() {

    /**
     * There are eleven names, so selectName yields 0 to 10 for these and -1 for anything else; the
     * when below depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trailerId", "detailId", "title", "titleArtImageUrl", "portraitImageUrl", "portraitOverlayImageUrl", "description", "editorialByline", "heroImageUrl", "labels", "premiumProductLogo")

    /**
     * Same String type as stringAdapter but typed nullable, so the optional text keys accept a
     * JSON null without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "trailerId")

    /**
     * Used only for detailId and title, whose nulls throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "detailId")

    private val listOfTeaserLabelResponseAdapter: JsonAdapter<List<TeaserLabelResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, TeaserLabelResponse::class.java), emptySet(), "labels")

    private val nullablePremiumProductLogoResponseAdapter: JsonAdapter<PremiumProductLogoResponse?> = moshi.adapter(PremiumProductLogoResponse::class.java, emptySet(), "premiumProductLogo")

    override fun fromJson(reader: JsonReader): RowResponse.Top10.Teaser {
        var trailerId: String? = null
        // trailerIdSet and the similar flags below mean the key appeared, even if its value was
        // null.
        var trailerIdSet = false
        var detailId: String? = null
        var title: String? = null
        var titleArtImageUrl: String? = null
        var titleArtImageUrlSet = false
        var portraitImageUrl: String? = null
        var portraitImageUrlSet = false
        var portraitOverlayImageUrl: String? = null
        var portraitOverlayImageUrlSet = false
        var description: String? = null
        var descriptionSet = false
        var editorialByline: String? = null
        var editorialBylineSet = false
        var heroImageUrl: String? = null
        var heroImageUrlSet = false
        var labels: List<TeaserLabelResponse>? = null
        var labelsSet = false
        var premiumProductLogo: PremiumProductLogoResponse? = null
        var premiumProductLogoSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is stored and trailerIdSet still becomes true, so the copy below
                    // writes null over whatever default the class has.
                    trailerId = nullableStringAdapter.fromJson(reader)
                    trailerIdSet = true
                }
                1 -> detailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailId", "detailId", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> {
                    titleArtImageUrl = nullableStringAdapter.fromJson(reader)
                    titleArtImageUrlSet = true
                }
                4 -> {
                    // portraitImageUrl and portraitOverlayImageUrl go straight into the
                    // constructor, so a null and a missing key both give null here.
                    portraitImageUrl = nullableStringAdapter.fromJson(reader)
                    portraitImageUrlSet = true
                }
                5 -> {
                    portraitOverlayImageUrl = nullableStringAdapter.fromJson(reader)
                    portraitOverlayImageUrlSet = true
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                7 -> {
                    editorialByline = nullableStringAdapter.fromJson(reader)
                    editorialBylineSet = true
                }
                8 -> {
                    heroImageUrl = nullableStringAdapter.fromJson(reader)
                    heroImageUrlSet = true
                }
                9 -> {
                    // Unlike the text keys, labels may be left out but not set to null; a null
                    // throws at once.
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
        val result = RowResponse.Top10.Teaser(
            detailId = detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            portraitImageUrl = portraitImageUrl,
            portraitOverlayImageUrl = portraitOverlayImageUrl,
        )
        // For {"detailId":"d","title":"T","description":null}, descriptionSet is true, so
        // description becomes null. heroImageUrl was never seen, so it keeps result.heroImageUrl.
        // labels!! cannot fail, since labelsSet follows only a non-null read.
        return result.copy(
            trailerId = if (trailerIdSet) trailerId else result.trailerId,
            titleArtImageUrl = if (titleArtImageUrlSet) titleArtImageUrl else result.titleArtImageUrl,
            description = if (descriptionSet) description else result.description,
            editorialByline = if (editorialBylineSet) editorialByline else result.editorialByline,
            heroImageUrl = if (heroImageUrlSet) heroImageUrl else result.heroImageUrl,
            labels = if (labelsSet) labels!! else result.labels,
            premiumProductLogo = if (premiumProductLogoSet) premiumProductLogo else result.premiumProductLogo,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RowResponse.Top10.Teaser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trailerId")
        // Null optional values are passed to the writer as null, and the writer's serializeNulls
        // setting decides whether those keys appear in the output.
        nullableStringAdapter.toJson(writer, value_.trailerId)
        writer.name("detailId")
        stringAdapter.toJson(writer, value_.detailId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("titleArtImageUrl")
        nullableStringAdapter.toJson(writer, value_.titleArtImageUrl)
        writer.name("portraitImageUrl")
        nullableStringAdapter.toJson(writer, value_.portraitImageUrl)
        writer.name("portraitOverlayImageUrl")
        nullableStringAdapter.toJson(writer, value_.portraitOverlayImageUrl)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("editorialByline")
        nullableStringAdapter.toJson(writer, value_.editorialByline)
        writer.name("heroImageUrl")
        nullableStringAdapter.toJson(writer, value_.heroImageUrl)
        writer.name("labels")
        // labels has a non-null list type, so it is always written as a JSON array through the
        // list adapter.
        listOfTeaserLabelResponseAdapter.toJson(writer, value_.labels)
        writer.name("premiumProductLogo")
        nullablePremiumProductLogoResponseAdapter.toJson(writer, value_.premiumProductLogo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.Top10.Teaser)"
}
