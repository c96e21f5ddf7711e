/*
 * Converts one day of a TV guide channel between JSON and DayResponse for Moshi. One string
 * adapter serves both label and accessibilityLabel, and an int adapter serves activeTeaserIndex.
 * teasers is a list read element by element through the adapter Moshi holds for TeaserResponse.
 * fromJson requires the three scalar keys and keeps the teasers default when that key is absent.
 * toJson writes all four keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RowResponse_TvGuide_ChannelResponse_DayResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.TvGuide.ChannelResponse.DayResponse>() {

    /**
     * Branch indices in fromJson follow this order, so keys are appended here together with a new
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "accessibilityLabel", "activeTeaserIndex", "teasers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "activeTeaserIndex")

    private val listOfTeaserResponseAdapter: JsonAdapter<List<RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse::class.java), emptySet(), "teasers")

    override fun fromJson(reader: JsonReader): RowResponse.TvGuide.ChannelResponse.DayResponse {
        var label: String? = null
        var accessibilityLabel: String? = null
        var activeTeaserIndex: Int? = null
        var teasers: List<RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse>? = null
        // Separates an absent teasers key from a present one, since only a present key replaces
        // the default.
        var teasersSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                // accessibilityLabel is required and non-null too: a JSON null for it throws just
                // as it does for label.
                1 -> accessibilityLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessibilityLabel", "accessibilityLabel", reader)
                2 -> activeTeaserIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeTeaserIndex", "activeTeaserIndex", reader)
                3 -> {
                    teasers = listOfTeaserResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers", "teasers", reader)
                    teasersSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown value so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys with a default keep it when absent.
        val result = RowResponse.TvGuide.ChannelResponse.DayResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            accessibilityLabel = accessibilityLabel ?: throw Util.missingProperty("accessibilityLabel", "accessibilityLabel", reader),
            activeTeaserIndex = activeTeaserIndex ?: throw Util.missingProperty("activeTeaserIndex", "activeTeaserIndex", reader),
        )
        // The result is built without teasers so the data class default fills it, then copied with
        // the parsed list only when teasersSet; for example, a day sent without teasers keeps the
        // default list.
        return result.copy(
            teasers = if (teasersSet) teasers!! else result.teasers,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RowResponse.TvGuide.ChannelResponse.DayResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("accessibilityLabel")
        stringAdapter.toJson(writer, value_.accessibilityLabel)
        writer.name("activeTeaserIndex")
        intAdapter.toJson(writer, value_.activeTeaserIndex)
        writer.name("teasers")
        // teasers is always written, even when it still holds the default.
        listOfTeaserResponseAdapter.toJson(writer, value_.teasers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.TvGuide.ChannelResponse.DayResponse)"
}
