/*
 * Reads and writes the JSON object of a MID_BANNER row for Moshi. fromJson walks the keys, fills
 * one local per known key, skips the rest, and builds the Banner only after the object closes. All
 * four keys are required: an explicit null fails while the key is read, and an absent key fails
 * when the Banner is built. toJson writes the same four keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RowResponse_BannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.Banner>() {

    /**
     * This order fixes the indices 0 to 3 that the when in fromJson matches, so the two must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData", "teaser")

    /**
     * One adapter serves both id and rowType; the name argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> = moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")

    private val bannerTeaserResponseAdapter: JsonAdapter<BannerTeaserResponse> = moshi.adapter(BannerTeaserResponse::class.java, emptySet(), "teaser")

    override fun fromJson(reader: JsonReader): RowResponse.Banner {
        var id: String? = null
        var rowType: String? = null
        var metaData: TrackingMetaDataResponse? = null
        var teaser: BannerTeaserResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice overwrites the earlier value, so the last one wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> rowType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType", "rowType", reader)
                2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                3 -> teaser = bannerTeaserResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teaser", "teaser", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a nested object or array whole, so unknown keys of any shape
                    // are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here, after endObject. For input {"id":"a"} the error names
        // rowType, the first missing property checked.
        return RowResponse.Banner(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            rowType = rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
            metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
            teaser = teaser ?: throw Util.missingProperty("teaser", "teaser", reader),
        )
    }

    /**
     * A null row cannot be written directly; the exception asks callers to wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RowResponse.Banner?) {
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
        writer.name("teaser")
        bannerTeaserResponseAdapter.toJson(writer, value_.teaser)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.Banner)"
}
