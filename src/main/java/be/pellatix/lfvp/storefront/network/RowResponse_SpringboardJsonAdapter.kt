/*
 * Converts a springboard row between JSON and RowResponse.Springboard: required id, rowType and
 * tracking metadata, an optional title and a list of tiles. fromJson reads keys in any order and
 * constructs the row after the object closes. It then copies in tiles only when the key was
 * present, so an absent tiles key keeps the constructor default. Tile elements are read and
 * written by the adapter Moshi resolves for RowResponse.Springboard.Tile. toJson emits all five
 * keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RowResponse_SpringboardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.Springboard>() {

    /**
     * Positions here match the when in fromJson: title is 3 and tiles 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData", "title", "tiles")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> = moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")

    /**
     * A nullable String view used for title, the only optional string here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The tile list adapter is built from a parameterized List type so Moshi can resolve the
     * element adapter.
     */
    private val listOfTileAdapter: JsonAdapter<List<RowResponse.Springboard.Tile>> = moshi.adapter(Types.newParameterizedType(List::class.java, RowResponse.Springboard.Tile::class.java), emptySet(), "tiles")

    override fun fromJson(reader: JsonReader): RowResponse.Springboard {
        var id: String? = null
        var rowType: String? = null
        var metaData: TrackingMetaDataResponse? = null
        var title: String? = null
        var titleSet = false
        var tiles: List<RowResponse.Springboard.Tile>? = null
        var tilesSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> rowType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType", "rowType", reader)
                2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                3 -> {
                    // A JSON null title is stored as null; since title goes straight to the
                    // constructor, an absent title also ends as null.
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                4 -> {
                    // Null tiles are rejected, and only a stored list sets tilesSet, so tiles!!
                    // below holds.
                    tiles = listOfTileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tiles", "tiles", reader)
                    tilesSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // id, rowType and metaData are checked only after the object closes; the first missing one
        // is reported by missingProperty.
        reader.endObject()
        // Keys with a default keep it when absent.
        val result = RowResponse.Springboard(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            rowType = rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
            metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
            title = title,
        )
        // Example: {"id":"a","rowType":"b","metaData":{}} with no tiles yields the default tiles,
        // provided the metadata adapter accepts that object; adding "tiles":[] yields an empty
        // list instead.
        return result.copy(
            tiles = if (tilesSet) tiles!! else result.tiles,
        )
    }

    /**
     * A null row throws rather than being written; nullSafe is needed for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: RowResponse.Springboard?) {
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
        // A null title is written as JSON null, and the writer's serializeNulls setting decides
        // whether the key appears.
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("tiles")
        listOfTileAdapter.toJson(writer, value_.tiles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.Springboard)"
}
