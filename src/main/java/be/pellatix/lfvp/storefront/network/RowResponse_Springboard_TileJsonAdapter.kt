/*
 * Converts one Springboard tile between a JSON object and RowResponse.Springboard.Tile, and all
 * four of its keys are required: title, target, imageUrl and hoverImageUrl. fromJson reads the
 * object in a single pass. It sends each key, by its index in options, to either the shared String
 * adapter or the NavigationTargetResponse adapter, and builds the tile only after the closing
 * brace. toJson writes the same four keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RowResponse_Springboard_TileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.Springboard.Tile>() {

    /**
     * selectName returns a key's position in this list, so the branches 0 to 3 below depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "target", "imageUrl", "hoverImageUrl")

    /**
     * One String adapter is reused for title, imageUrl and hoverImageUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val navigationTargetResponseAdapter: JsonAdapter<NavigationTargetResponse> = moshi.adapter(NavigationTargetResponse::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): RowResponse.Springboard.Tile {
        var title: String? = null
        var target: NavigationTargetResponse? = null
        var imageUrl: String? = null
        var hoverImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws here through unexpectedNull. A repeated key just
                // overwrites the earlier value, so its last value wins.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> target = navigationTargetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
                2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                3 -> hoverImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hoverImageUrl", "hoverImageUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys fail here because none has a default: an object with title, target and
        // imageUrl but no hoverImageUrl throws missingProperty for hoverImageUrl.
        return RowResponse.Springboard.Tile(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            hoverImageUrl = hoverImageUrl ?: throw Util.missingProperty("hoverImageUrl", "hoverImageUrl", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RowResponse.Springboard.Tile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("target")
        navigationTargetResponseAdapter.toJson(writer, value_.target)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("hoverImageUrl")
        stringAdapter.toJson(writer, value_.hoverImageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.Springboard.Tile)"
}
