/*
 * Reads and writes a CollectionResponse as a JSON object with the keys "id", "title" and
 * "teasers". fromJson fills locals in whatever order the keys arrive and skips unknown keys. Once
 * the object closes, it requires all three. Each teaser is decoded by the adapter Moshi resolves
 * for CollectionTeaserResponse. toJson writes the three keys in a fixed order.
 */
package be.pellatix.lfvp.collection.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CollectionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "teasers")

    /**
     * One adapter serves both "id" and "title".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id"
    )

    /**
     * Builds the List<CollectionTeaserResponse> type at runtime, because a generic type can't be
     * named with a class literal; Moshi then hands each element to the teaser adapter.
     */
    private val listOfCollectionTeaserResponseAdapter: JsonAdapter<List<CollectionTeaserResponse>>
        = moshi.adapter(Types.newParameterizedType(List::class.java, CollectionTeaserResponse::class.java),
        emptySet(), "teasers")
    
    override fun fromJson(reader: JsonReader): CollectionResponse {
        var id: String? = null
        var title: String? = null
        var teasers: List<CollectionTeaserResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                // A JSON null list throws, but an empty array gives an empty list.
                2 -> teasers = listOfCollectionTeaserResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("teasers", "teasers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field has a default, so no bitmask or reflective constructor is needed; a missing key
        // throws here, after the whole object is read.
        return CollectionResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            teasers = teasers ?: throw Util.missingProperty("teasers", "teasers", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: CollectionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("teasers")
        listOfCollectionTeaserResponseAdapter.toJson(writer, value_.teasers)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CollectionResponse").append(')')
    }
}
