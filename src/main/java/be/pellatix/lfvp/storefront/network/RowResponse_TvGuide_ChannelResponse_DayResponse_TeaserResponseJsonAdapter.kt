/*
 * Converts a TV guide teaser between JSON and TeaserResponse for Moshi. title and label are
 * required and non-null. imageUrl, overlayImageUrl, target and blockingOverlayId accept JSON null
 * or an absent key, and either way end as null. The three optional strings share one nullable
 * string adapter. label goes through the adapter Moshi holds for LabelResponse and target through
 * the one for NavigationTargetResponse. Unlike the channel and day adapters, the result comes from
 * one constructor call with no copy step.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RowResponse_TvGuide_ChannelResponse_DayResponse_TeaserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse>() {

    /**
     * The when branches in fromJson use these indices, so the order here and there must match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "imageUrl", "overlayImageUrl", "label", "target", "blockingOverlayId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Same lookup as stringAdapter; only the declared type differs, so its null results are kept
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val labelResponseAdapter: JsonAdapter<RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse.LabelResponse> = moshi.adapter(RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse.LabelResponse::class.java, emptySet(), "label")

    private val nullableNavigationTargetResponseAdapter: JsonAdapter<NavigationTargetResponse?> = moshi.adapter(NavigationTargetResponse::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse {
        var title: String? = null
        // An absent key leaves null here, the same value an explicit JSON null produces.
        var imageUrl: String? = null
        var imageUrlSet = false
        var overlayImageUrl: String? = null
        var overlayImageUrlSet = false
        var label: RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse.LabelResponse? = null
        var target: NavigationTargetResponse? = null
        var targetSet = false
        var blockingOverlayId: String? = null
        var blockingOverlayIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // title must be a string: JSON null throws at once, and absence throws after the
                // object is read.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    imageUrlSet = true
                }
                2 -> {
                    overlayImageUrl = nullableStringAdapter.fromJson(reader)
                    overlayImageUrlSet = true
                }
                // label is required: null throws here, and a missing key throws after endObject.
                3 -> label = labelResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                4 -> {
                    // target may be null; a JSON null and a missing key give the same result.
                    target = nullableNavigationTargetResponseAdapter.fromJson(reader)
                    targetSet = true
                }
                5 -> {
                    blockingOverlayId = nullableStringAdapter.fromJson(reader)
                    blockingOverlayIdSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the value of an unknown key so the next selectName sees a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All keys are read before any check, so a missing title or label is reported only once
        // the whole object is consumed, and title is checked before label.
        return RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            imageUrl = imageUrl,
            overlayImageUrl = overlayImageUrl,
            label = label ?: throw Util.missingProperty("label", "label", reader),
            target = target,
            blockingOverlayId = blockingOverlayId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("imageUrl")
        // The optional fields are written through the nullable adapter, so a null value here does
        // not fail.
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("overlayImageUrl")
        nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
        writer.name("label")
        labelResponseAdapter.toJson(writer, value_.label)
        writer.name("target")
        nullableNavigationTargetResponseAdapter.toJson(writer, value_.target)
        writer.name("blockingOverlayId")
        nullableStringAdapter.toJson(writer, value_.blockingOverlayId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse)"
}
