/*
 * Maps CustomPushContentData to a compact JSON object where key a holds the tags and key u holds
 * the deep link. Both fields are optional: an absent key or a JSON null leaves the field null, so
 * an empty object {} reads as an instance with both fields null. Unknown keys are skipped, and
 * writing always passes a and then u to the writer.
 */
package be.pellatix.lfvp.push.onesignal.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CustomPushContentDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomPushContentData>() {
    /**
     * The wire names differ from the properties: index 0 is a, read into tags, and index 1 is u,
     * read into deepLink.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("a", "u")
    private val nullableCustomTagsDataAdapter: JsonAdapter<CustomTagsData?> =
        moshi.adapter<CustomTagsData?>(CustomTagsData::class.java, emptySet(),
        "tags")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "deepLink")

    override fun fromJson(reader: JsonReader): CustomPushContentData {
        var tags: CustomTagsData? = null
        var deepLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tags = nullableCustomTagsDataAdapter.fromJson(reader)
                1 -> deepLink = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomPushContentData(
            tags = tags,
            deepLink = deepLink
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomPushContentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null field is still handed to its adapter; with the writer's default settings Moshi
        // drops that name and its null unless serializeNulls is turned on.
        writer.beginObject()
        writer.name("a")
        nullableCustomTagsDataAdapter.toJson(writer, value_.tags)
        writer.name("u")
        nullableStringAdapter.toJson(writer, value_.deepLink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CustomPushContentData)"
}
