/*
 * Converts one live channel teaser between JSON and RowResponse.LiveChannels.Teaser, covering
 * seventeen keys matched by position in options. fromJson reads keys in any order into locals.
 * Eight strings are required and fail the parse when absent or null, startsAt and endsAt are
 * passed straight to the constructor, and the other seven go through a present-flag. Only those
 * flagged keys found in the input replace the constructor's defaults, through a final copy. toJson
 * writes all seventeen keys in a fixed order, handing null values to the nullable adapters.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class RowResponse_LiveChannels_TeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.LiveChannels.Teaser>() {

    /**
     * selectName returns a key's position in this list, so inserting or reordering names shifts
     * every when branch below. For example, name is 0, description 6, labels 9, teaserImageUrl 12
     * and editorialByline 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "channelId", "channelSeoKey", "overlayImageUrl", "progressGradientStart", "progressGradientEnd", "description", "trailerId", "heroImageUrl", "labels", "title", "titleArtImageUrl", "teaserImageUrl", "startsAt", "endsAt", "premiumProductLogo", "editorialByline")

    /**
     * Used for the eight required string properties. It yields null only for a JSON null, which
     * the callers turn into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * A nullable view of the same String type, used where a JSON null is a valid value and is
     * stored as it is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * The element adapter for labels is found through the parameterized List type.
     */
    private val listOfTeaserLabelResponseAdapter: JsonAdapter<List<TeaserLabelResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, TeaserLabelResponse::class.java), emptySet(), "labels")

    /**
     * Date has no built-in Moshi adapter, so the Moshi instance must have one registered or this
     * lookup fails when the adapter is created.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "startsAt")

    /**
     * premiumProductLogo may be null, so its adapter is looked up as nullable and never triggers
     * unexpectedNull.
     */
    private val nullablePremiumProductLogoResponseAdapter: JsonAdapter<PremiumProductLogoResponse?> = moshi.adapter(PremiumProductLogoResponse::class.java, emptySet(), "premiumProductLogo")

    override fun fromJson(reader: JsonReader): RowResponse.LiveChannels.Teaser {
        var name: String? = null
        var channelId: String? = null
        var channelSeoKey: String? = null
        var overlayImageUrl: String? = null
        var progressGradientStart: String? = null
        var progressGradientEnd: String? = null
        var description: String? = null
        // Each ...Set flag records that its key appeared. The final copy needs this to tell an
        // absent key, which keeps the default, from an explicit null, which is stored.
        var descriptionSet = false
        var trailerId: String? = null
        var trailerIdSet = false
        var heroImageUrl: String? = null
        var heroImageUrlSet = false
        var labels: List<TeaserLabelResponse>? = null
        var labelsSet = false
        var title: String? = null
        var titleArtImageUrl: String? = null
        var titleArtImageUrlSet = false
        var teaserImageUrl: String? = null
        var startsAt: Date? = null
        var startsAtSet = false
        var endsAt: Date? = null
        var endsAtSet = false
        var premiumProductLogo: PremiumProductLogoResponse? = null
        var premiumProductLogoSet = false
        var editorialByline: String? = null
        var editorialBylineSet = false
        reader.beginObject()
        // Unknown keys fall through to -1 and are skipped whole, including nested objects or
        // arrays.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId", "channelId", reader)
                2 -> channelSeoKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelSeoKey", "channelSeoKey", reader)
                3 -> overlayImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overlayImageUrl", "overlayImageUrl", reader)
                4 -> progressGradientStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progressGradientStart", "progressGradientStart", reader)
                5 -> progressGradientEnd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progressGradientEnd", "progressGradientEnd", reader)
                6 -> {
                    // A JSON null here is kept as null and still marks the key as present.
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
                    // Unlike the other flagged keys, labels rejects an explicit null. So labelsSet
                    // is only true alongside a non-null list, and the labels!! below cannot fail.
                    labels = listOfTeaserLabelResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels", "labels", reader)
                    labelsSet = true
                }
                10 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                11 -> {
                    titleArtImageUrl = nullableStringAdapter.fromJson(reader)
                    titleArtImageUrlSet = true
                }
                12 -> teaserImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teaserImageUrl", "teaserImageUrl", reader)
                13 -> {
                    // A null startsAt and an absent one both end as null, because the value goes
                    // straight into the constructor.
                    startsAt = nullableDateAdapter.fromJson(reader)
                    startsAtSet = true
                }
                14 -> {
                    endsAt = nullableDateAdapter.fromJson(reader)
                    endsAtSet = true
                }
                15 -> {
                    premiumProductLogo = nullablePremiumProductLogoResponseAdapter.fromJson(reader)
                    premiumProductLogoSet = true
                }
                16 -> {
                    editorialByline = nullableStringAdapter.fromJson(reader)
                    editorialBylineSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The eight required strings are checked only here, after the object closes; the first
        // missing one in constructor order, starting with name, is reported by missingProperty.
        reader.endObject()
        // Keys with a default keep it when absent.
        val result = RowResponse.LiveChannels.Teaser(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            channelSeoKey = channelSeoKey ?: throw Util.missingProperty("channelSeoKey", "channelSeoKey", reader),
            overlayImageUrl = overlayImageUrl ?: throw Util.missingProperty("overlayImageUrl", "overlayImageUrl", reader),
            progressGradientStart = progressGradientStart ?: throw Util.missingProperty("progressGradientStart", "progressGradientStart", reader),
            progressGradientEnd = progressGradientEnd ?: throw Util.missingProperty("progressGradientEnd", "progressGradientEnd", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            teaserImageUrl = teaserImageUrl ?: throw Util.missingProperty("teaserImageUrl", "teaserImageUrl", reader),
            startsAt = startsAt,
            endsAt = endsAt,
        )
        // Worked case: {"description":null} sets descriptionSet, so copy stores null even if the
        // constructor default is non-null. With no description key at all, result.description
        // stays unchanged. The same rule applies to trailerId, heroImageUrl, titleArtImageUrl,
        // premiumProductLogo and editorialByline, while labels keeps its default only when absent.
        return result.copy(
            description = if (descriptionSet) description else result.description,
            trailerId = if (trailerIdSet) trailerId else result.trailerId,
            heroImageUrl = if (heroImageUrlSet) heroImageUrl else result.heroImageUrl,
            labels = if (labelsSet) labels!! else result.labels,
            titleArtImageUrl = if (titleArtImageUrlSet) titleArtImageUrl else result.titleArtImageUrl,
            premiumProductLogo = if (premiumProductLogoSet) premiumProductLogo else result.premiumProductLogo,
            editorialByline = if (editorialBylineSet) editorialByline else result.editorialByline,
        )
    }

    /**
     * A null teaser throws here; nullable call sites need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: RowResponse.LiveChannels.Teaser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("channelSeoKey")
        stringAdapter.toJson(writer, value_.channelSeoKey)
        writer.name("overlayImageUrl")
        stringAdapter.toJson(writer, value_.overlayImageUrl)
        writer.name("progressGradientStart")
        stringAdapter.toJson(writer, value_.progressGradientStart)
        writer.name("progressGradientEnd")
        stringAdapter.toJson(writer, value_.progressGradientEnd)
        writer.name("description")
        // Null fields go through the nullable adapter, which writes JSON null; whether such a key
        // appears in the output is decided by the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("trailerId")
        nullableStringAdapter.toJson(writer, value_.trailerId)
        writer.name("heroImageUrl")
        nullableStringAdapter.toJson(writer, value_.heroImageUrl)
        writer.name("labels")
        // The labels list is always non-null on write, so this emits an array, possibly empty.
        listOfTeaserLabelResponseAdapter.toJson(writer, value_.labels)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("titleArtImageUrl")
        nullableStringAdapter.toJson(writer, value_.titleArtImageUrl)
        writer.name("teaserImageUrl")
        stringAdapter.toJson(writer, value_.teaserImageUrl)
        writer.name("startsAt")
        nullableDateAdapter.toJson(writer, value_.startsAt)
        writer.name("endsAt")
        nullableDateAdapter.toJson(writer, value_.endsAt)
        writer.name("premiumProductLogo")
        nullablePremiumProductLogoResponseAdapter.toJson(writer, value_.premiumProductLogo)
        writer.name("editorialByline")
        nullableStringAdapter.toJson(writer, value_.editorialByline)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.LiveChannels.Teaser)"
}
