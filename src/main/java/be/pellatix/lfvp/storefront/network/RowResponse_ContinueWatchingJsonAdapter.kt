/*
 * Reads and writes the continue-watching row object RowResponse.ContinueWatching, whose seven
 * members are all required. fromJson consumes the object member by member and hands nested values
 * to adapters for TrackingMetaDataResponse, TeaserStyleResponse and a list of teasers, all from
 * the same Moshi instance. It builds the row once endObject has been reached. toJson emits the
 * members in the order given in options. Every delegate adapter is looked up once, in the
 * constructor, and reused on each call.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class RowResponse_ContinueWatchingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.ContinueWatching>() {

    /**
     * A name's position here is the number that selectName returns and fromJson handles, so
     * inserting a name means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData", "hasDetail", "title",
        "teaserStyle", "teasers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> =
        moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")

    /**
     * This adapter is requested for the primitive boolean type, so JSON null is not a valid
     * hasDetail value.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasDetail")

    private val teaserStyleResponseAdapter: JsonAdapter<TeaserStyleResponse> =
        moshi.adapter(TeaserStyleResponse::class.java, emptySet(), "teaserStyle")

    /**
     * The type is built as a parameterized List of Teaser, so Moshi picks its collection adapter
     * and decodes each element with its adapter for Teaser.
     */
    private val listOfTeaserAdapter: JsonAdapter<List<RowResponse.ContinueWatching.Teaser>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RowResponse.ContinueWatching.Teaser::class.java),
            emptySet(), "teasers")

    override fun fromJson(reader: JsonReader): RowResponse.ContinueWatching {
        // Every local starts null, so after the loop null means the name never appeared; a
        // repeated name keeps its last value.
        var id: String? = null
        var rowType: String? = null
        var metaData: TrackingMetaDataResponse? = null
        var hasDetail: Boolean? = null
        var title: String? = null
        var teaserStyle: TeaserStyleResponse? = null
        var teasers: List<RowResponse.ContinueWatching.Teaser>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> rowType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType",
                    "rowType", reader)

                2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "metaData", "metaData", reader)

                3 -> hasDetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDetail",
                    "hasDetail", reader)

                4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                5 -> teaserStyle = teaserStyleResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "teaserStyle", "teaserStyle", reader)

                // A present but empty teasers array is accepted as an empty list; only null or
                // absence is rejected.
                6 -> teasers = listOfTeaserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers",
                    "teasers", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject runs after the loop so the reader is positioned past this object before the
        // required-member checks below.
        reader.endObject()

        // The checks run in argument order, so an object missing both title and teasers reports
        // title.
        return RowResponse.ContinueWatching(id = id ?: throw Util.missingProperty("id", "id", reader),
            rowType = rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
            metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
            hasDetail = hasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            teaserStyle = teaserStyle ?: throw Util.missingProperty("teaserStyle", "teaserStyle", reader),
            teasers = teasers ?: throw Util.missingProperty("teasers", "teasers", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RowResponse.ContinueWatching?) {

        if (value_ == null) {
            // A null row throws; use nullSafe() where a row may be null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The output member order is fixed whatever order the members were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("rowType")
        stringAdapter.toJson(writer, value_.rowType)
        writer.name("metaData")
        trackingMetaDataResponseAdapter.toJson(writer, value_.metaData)
        writer.name("hasDetail")
        booleanAdapter.toJson(writer, value_.hasDetail)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("teaserStyle")
        teaserStyleResponseAdapter.toJson(writer, value_.teaserStyle)
        writer.name("teasers")
        listOfTeaserAdapter.toJson(writer, value_.teasers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.ContinueWatching)"
}
