/*
 * Reads and writes CustomTagsData as a JSON object whose only known key, CAMPAIGN_ID, fills the
 * nullable campaignId. Every other key is skipped, and a missing or null CAMPAIGN_ID gives
 * campaignId = null rather than an error, so any JSON object parses. Writing always passes the
 * single CAMPAIGN_ID key to the writer.
 */
package be.pellatix.lfvp.push.onesignal.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CustomTagsDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomTagsData>() {
    /**
     * selectName matches this upper-case key exactly, so a key spelled campaign_id falls to the -1
     * branch and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CAMPAIGN_ID")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "campaignId")

    override fun fromJson(reader: JsonReader): CustomTagsData {
        var campaignId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> campaignId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomTagsData(
            campaignId = campaignId
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomTagsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CAMPAIGN_ID")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CustomTagsData)"
}
