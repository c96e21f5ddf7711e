/*
 * Converts between JSON objects and TrailerResponse for Moshi. fromJson reads the object key by
 * key, matching each name against the options table, and builds the response only once endObject
 * has been reached. toJson writes all seven keys back in a fixed order. Three delegate adapters,
 * taken from the Moshi instance, handle the values: one for non-null strings, one for nullable
 * strings and one for nullable boxed integers.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class TrailerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrailerResponse>() {
    /**
     * The order of keys here fixes the index that selectName returns for each one, so the branches
     * in fromJson must list them in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "bigPhotoUrl", "mediumPhotoUrl", "smallPhotoUrl", "durationSeconds", "blockedFor")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bigPhotoUrl")

    /**
     * javaObjectType gives the boxed Integer, so a JSON null for durationSeconds is read as a
     * Kotlin null instead of failing as a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "durationSeconds")

    public override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(TrailerResponse)") }

    public override fun fromJson(reader: JsonReader): TrailerResponse {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var bigPhotoUrl: String? = null
        var mediumPhotoUrl: String? = null
        var smallPhotoUrl: String? = null
        var durationSeconds: Int? = null
        var blockedFor: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key outside the table, such as an extra "rating" field, is skipped
                    // together with its value so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for id or name throws here. An absent key is only caught
                // later, when the response is constructed.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> bigPhotoUrl = nullableStringAdapter.fromJson(reader)
                3 -> mediumPhotoUrl = nullableStringAdapter.fromJson(reader)
                4 -> smallPhotoUrl = nullableStringAdapter.fromJson(reader)
                5 -> durationSeconds = nullableIntAdapter.fromJson(reader)
                6 -> blockedFor = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The photo URLs, durationSeconds and blockedFor stay null when their keys are missing.
        // Only id and name are required.
        return TrailerResponse(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            bigPhotoUrl,
            mediumPhotoUrl,
            smallPhotoUrl,
            durationSeconds,
            blockedFor
        )
    }

    public override fun toJson(writer: JsonWriter, value: TrailerResponse?) {
        if (value == null) {
            // Passing null throws; wrap the adapter with nullSafe to write JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("bigPhotoUrl")
        nullableStringAdapter.toJson(writer, value.bigPhotoUrl)
        writer.name("mediumPhotoUrl")
        nullableStringAdapter.toJson(writer, value.mediumPhotoUrl)
        writer.name("smallPhotoUrl")
        nullableStringAdapter.toJson(writer, value.smallPhotoUrl)
        writer.name("durationSeconds")
        nullableIntAdapter.toJson(writer, value.durationSeconds)
        writer.name("blockedFor")
        nullableStringAdapter.toJson(writer, value.blockedFor)
        writer.endObject()
    }
}
