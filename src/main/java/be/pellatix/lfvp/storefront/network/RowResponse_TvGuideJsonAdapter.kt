/*
 * Converts a TV guide row between JSON and RowResponse.TvGuide: id, rowType, metaData and title
 * are required and channels is optional. fromJson reads the keys into locals and throws on a JSON
 * null for any of them. It builds the row from the four required values, then uses copy to replace
 * channels only when that key was present, so an absent key keeps the class default. toJson emits
 * all five keys in options order.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RowResponse_TvGuideJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.TvGuide>() {

    /**
     * Branches 0 to 4 in the when below follow the order of this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData", "title", "channels")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> = moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")

    /**
     * Elements are parsed by whatever adapter Moshi has for the nested
     * RowResponse.TvGuide.ChannelResponse type.
     */
    private val listOfChannelResponseAdapter: JsonAdapter<List<RowResponse.TvGuide.ChannelResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, RowResponse.TvGuide.ChannelResponse::class.java), emptySet(), "channels")

    override fun fromJson(reader: JsonReader): RowResponse.TvGuide {
        var id: String? = null
        var rowType: String? = null
        var metaData: TrackingMetaDataResponse? = null
        var title: String? = null
        var channels: List<RowResponse.TvGuide.ChannelResponse>? = null
        // Becomes true only after a non-null channels array is read, so it marks presence rather
        // than value.
        var channelsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice is read twice, and the second value overwrites the
                // first.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> rowType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType", "rowType", reader)
                2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> {
                    // Leaving channels out is allowed, but a null value throws unexpectedNull
                    // straight away.
                    channels = listOfChannelResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channels", "channels", reader)
                    channelsSet = true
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
        val result = RowResponse.TvGuide(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            rowType = rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
            metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
        )
        // channels!! cannot fail once channelsSet is true. An object with only id, rowType,
        // metaData and title keeps result.channels from the constructor, while adding channels []
        // gives an empty list.
        return result.copy(
            channels = if (channelsSet) channels!! else result.channels,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RowResponse.TvGuide?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("rowType")
        stringAdapter.toJson(writer, value_.rowType)
        writer.name("metaData")
        trackingMetaDataResponseAdapter.toJson(writer, value_.metaData)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("channels")
        listOfChannelResponseAdapter.toJson(writer, value_.channels)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.TvGuide)"
}
