/*
 * Maps the my list row to and from JSON: id, rowType, title, tracking metadata, a required
 * hasDetail flag, an optional teaser style and a list of default teasers. fromJson reads keys in
 * any order and builds the row from the first six properties once the object closes. It then
 * copies in teasers only if that key was present, and otherwise leaves the constructor's default.
 * toJson writes all seven keys in a fixed order, with teaserStyle going through the nullable
 * adapter.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RowResponse_MyListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.MyList>() {

    /**
     * Positions drive the when in fromJson: hasDetail is 3, teaserStyle 5 and teasers 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData", "hasDetail", "title", "teaserStyle", "teasers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> = moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")

    /**
     * Looked up for the primitive boolean type. hasDetail has no default, so an absent key fails
     * the parse rather than becoming false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasDetail")

    /**
     * Nullable, because teaserStyle accepts an explicit JSON null.
     */
    private val nullableTeaserStyleResponseAdapter: JsonAdapter<TeaserStyleResponse?> = moshi.adapter(TeaserStyleResponse::class.java, emptySet(), "teaserStyle")

    /**
     * The element type DefaultTeaserResponse is resolved through the parameterized List type.
     */
    private val listOfDefaultTeaserResponseAdapter: JsonAdapter<List<DefaultTeaserResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, DefaultTeaserResponse::class.java), emptySet(), "teasers")

    override fun fromJson(reader: JsonReader): RowResponse.MyList {
        var id: String? = null
        var rowType: String? = null
        var metaData: TrackingMetaDataResponse? = null
        var hasDetail: Boolean? = null
        var title: String? = null
        var teaserStyle: TeaserStyleResponse? = null
        var teaserStyleSet = false
        var teasers: List<DefaultTeaserResponse>? = null
        var teasersSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> rowType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType", "rowType", reader)
                2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                3 -> hasDetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDetail", "hasDetail", reader)
                4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                5 -> {
                    // Stored as read, null included; absent and null both reach the constructor as
                    // null.
                    teaserStyle = nullableTeaserStyleResponseAdapter.fromJson(reader)
                    teaserStyleSet = true
                }
                6 -> {
                    // Only a non-null list sets teasersSet, which keeps teasers!! below from
                    // failing.
                    teasers = listOfDefaultTeaserResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers", "teasers", reader)
                    teasersSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Worked case: an object with all required keys and hasDetail true but no teasers builds
        // the row and keeps its default teasers. With "teasers":null the parse fails at the
        // unexpectedNull above instead.
        reader.endObject()
        // Keys with a default keep it when absent.
        val result = RowResponse.MyList(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            rowType = rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
            metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
            hasDetail = hasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            teaserStyle = teaserStyle,
        )
        // copy replaces only teasers and keeps the six values set by the constructor.
        return result.copy(
            teasers = if (teasersSet) teasers!! else result.teasers,
        )
    }

    /**
     * A null row throws rather than being written; nullable call sites need nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: RowResponse.MyList?) {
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
        writer.name("hasDetail")
        booleanAdapter.toJson(writer, value_.hasDetail)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("teaserStyle")
        // A null teaserStyle is written as JSON null, subject to the writer's serializeNulls
        // setting.
        nullableTeaserStyleResponseAdapter.toJson(writer, value_.teaserStyle)
        writer.name("teasers")
        listOfDefaultTeaserResponseAdapter.toJson(writer, value_.teasers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.MyList)"
}
