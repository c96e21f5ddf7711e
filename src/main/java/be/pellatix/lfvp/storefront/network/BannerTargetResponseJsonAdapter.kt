/*
 * Reads and writes BannerTargetResponse with Moshi by hand. fromJson walks the object's names
 * once, stores each value by its index in options and builds the response after the object closes.
 * Type and id must be present and non-null, while name, seoKey and seasonIndex may be null or
 * absent. toJson writes all five names in a fixed order.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerTargetResponse>() {

    /**
     * selectName returns the position in this list, so the order must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "name", "seoKey", "seasonIndex")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The boxed Integer type lets a JSON null come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "seasonIndex")

    override fun fromJson(reader: JsonReader): BannerTargetResponse {
        var type: String? = null
        var id: String? = null
        var name: String? = null
        var nameSet = false
        var seoKey: String? = null
        var seoKeySet = false
        var seasonIndex: Int? = null
        var seasonIndexSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for type throws at once, while a missing type throws only after the
                // object closes. A repeated name keeps its last value.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                3 -> {
                    seoKey = nullableStringAdapter.fromJson(reader)
                    seoKeySet = true
                }
                4 -> {
                    seasonIndex = nullableIntAdapter.fromJson(reader)
                    seasonIndexSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the unknown name and its whole value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerTargetResponse(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            seoKey = seoKey,
            seasonIndex = seasonIndex,
        )
    }

    /**
     * A null value throws, so a nullable target must use an adapter wrapped in nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: BannerTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("seoKey")
        nullableStringAdapter.toJson(writer, value_.seoKey)
        writer.name("seasonIndex")
        nullableIntAdapter.toJson(writer, value_.seasonIndex)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannerTargetResponse)"
}
