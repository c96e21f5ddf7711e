/*
 * Converts a TrendingDetail navigation target to and from a JSON object with one required string,
 * parentId, using the same key name as the Kotlin property.
 */
package be.pellatix.lfvp.navigation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util


class NavigationTarget_TrendingDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTarget.TrendingDetail>() {
    /**
     * selectName matches keys exactly, so a differently spelled key such as parent_id falls
     * through to -1 and is skipped. parentId is then reported missing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "parentId")

    override fun fromJson(reader: JsonReader): NavigationTarget.TrendingDetail {
        var parentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> parentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId", "parentId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The target is created only when parentId was seen with a non-null value; otherwise
        // reading fails rather than producing a partial target.
        return NavigationTarget.TrendingDetail(
            parentId = parentId ?: throw Util.missingProperty("parentId", "parentId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavigationTarget.TrendingDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parentId")
        stringAdapter.toJson(writer, value_.parentId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NavigationTarget.TrendingDetail)"
}
