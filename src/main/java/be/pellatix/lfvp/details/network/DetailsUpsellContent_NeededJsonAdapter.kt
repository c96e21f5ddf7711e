/*
 * Converts DetailsUpsellContent.Needed to and from JSON with four keys. name, uniqueSellingPoints
 * and highlighted are required and non-null, while logoUrl may be absent or null. fromJson sends
 * each key, via options, to a String, List<String> or Boolean adapter from Moshi, and rejects a
 * null for a required key at once. A required key that never appeared is reported after the object
 * closes. toJson always writes all four keys in options order.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * [JsonAdapter] for [DetailsUpsellContent.Needed].
 */
internal class DetailsUpsellContent_NeededJsonAdapter(moshi: Moshi) :
        JsonAdapter<DetailsUpsellContent.Needed>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "logoUrl", "uniqueSellingPoints",
        "highlighted")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")
    /**
     * Same String lookup as stringAdapter, kept separate for logoUrl, whose value is not
     * null-checked.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "logoUrl")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                emptySet(), "uniqueSellingPoints")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "highlighted")

    override fun fromJson(reader: JsonReader): DetailsUpsellContent.Needed {
        reader.beginObject()
        var name: String? = null
        var logoUrl: String? = null
        var uniqueSellingPoints: List<String>? = null
        var highlighted: Boolean? = null

        while (reader.hasNext()) {
            // Index mapping: 0 is name, 1 is logoUrl, 2 is uniqueSellingPoints and 3 is
            // highlighted; -1 skips an unknown key and its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                // Left unchecked, so a JSON null and an absent key both give a null logoUrl.
                1 -> logoUrl = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An empty array is valid and yields an empty list; only a null list fails.
                    uniqueSellingPoints = listOfStringAdapter.fromJson(reader)
                    if (uniqueSellingPoints == null) {
                        throw Util.unexpectedNull("uniqueSellingPoints",
                            "uniqueSellingPoints", reader)
                    }
                }
                3 -> {
                    // highlighted has no default, so false must be sent explicitly rather than
                    // omitted.
                    highlighted = booleanAdapter.fromJson(reader)
                    if (highlighted == null) {
                        throw Util.unexpectedNull("highlighted", "highlighted",
                            reader)
                    }
                }
            }
        }
        reader.endObject()

        // logoUrl is not among these checks, so
        // {"name":"a","uniqueSellingPoints":[],"highlighted":true} builds an object with a null
        // logoUrl.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (uniqueSellingPoints == null) {
            throw Util.missingProperty("uniqueSellingPoints", "uniqueSellingPoints", reader)
        }
        if (highlighted == null) {
            throw Util.missingProperty("highlighted", "highlighted", reader)
        }

        return DetailsUpsellContent.Needed(
            name = name!!,
            logoUrl = logoUrl,
            uniqueSellingPoints = uniqueSellingPoints!!,
            highlighted = highlighted!!
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailsUpsellContent.Needed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.name("uniqueSellingPoints")
        listOfStringAdapter.toJson(writer, value.uniqueSellingPoints)
        writer.name("highlighted")
        booleanAdapter.toJson(writer, value.highlighted)
        writer.endObject()
    }

    /**
     * 49 is the length of GeneratedJsonAdapter(DetailsUpsellContent.Needed): 21 + 27 + 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("DetailsUpsellContent.Needed")
        append(')')
    }
}
