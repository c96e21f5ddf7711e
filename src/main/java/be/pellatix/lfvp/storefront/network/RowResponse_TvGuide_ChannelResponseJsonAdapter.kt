/*
 * Converts a TV guide channel between JSON and RowResponse.TvGuide.ChannelResponse for Moshi. The
 * constructor asks Moshi for one shared adapter per value type. The string adapter serves id,
 * title and logoUrl, the int adapter serves activeDayIndex, and the list adapter hands each
 * element of days to whatever adapter Moshi holds for DayResponse. fromJson reads keys in any
 * order into locals and builds the object only after the closing brace. toJson writes all five
 * keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RowResponse_TvGuide_ChannelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.TvGuide.ChannelResponse>() {

    /**
     * selectName returns the index of a key in this list, so the when branches in fromJson must
     * follow this order; a new key is appended here and gets a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "logoUrl", "activeDayIndex", "days")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "activeDayIndex")

    private val listOfDayResponseAdapter: JsonAdapter<List<RowResponse.TvGuide.ChannelResponse.DayResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, RowResponse.TvGuide.ChannelResponse.DayResponse::class.java), emptySet(), "days")

    override fun fromJson(reader: JsonReader): RowResponse.TvGuide.ChannelResponse {
        var id: String? = null
        var title: String? = null
        var logoUrl: String? = null
        var activeDayIndex: Int? = null
        var days: List<RowResponse.TvGuide.ChannelResponse.DayResponse>? = null
        // Records whether days appeared at all, so an absent key keeps the constructor default
        // instead of becoming null.
        var daysSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails at once, while an absent required key fails
                // only after endObject.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl", "logoUrl", reader)
                3 -> activeDayIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeDayIndex", "activeDayIndex", reader)
                4 -> {
                    days = listOfDayResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days", "days", reader)
                    daysSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader positioned at the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys with a default keep it when absent.
        val result = RowResponse.TvGuide.ChannelResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader),
            activeDayIndex = activeDayIndex ?: throw Util.missingProperty("activeDayIndex", "activeDayIndex", reader),
        )
        // days is left out of the constructor call so its default applies; copy swaps in the
        // parsed list only when daysSet, so a payload without days keeps result.days.
        return result.copy(
            days = if (daysSet) days!! else result.days,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RowResponse.TvGuide.ChannelResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value_.logoUrl)
        writer.name("activeDayIndex")
        intAdapter.toJson(writer, value_.activeDayIndex)
        writer.name("days")
        // days is written even when it still holds the default, so the key is always emitted.
        listOfDayResponseAdapter.toJson(writer, value_.days)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.TvGuide.ChannelResponse)"
}
