/*
 * Converts between JSON objects and HomeScreenChannelItemResponse, using delegate adapters that it
 * takes from the Moshi instance at construction. fromJson reads the keys in any order into local
 * variables and skips unknown keys. It throws if title or target is null or absent. toJson always
 * writes all three keys in a fixed order, and passes imageUrl to its adapter even when it is null.
 */
package be.pellatix.lfvp.tv.channels.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse

class HomeScreenChannelItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeScreenChannelItemResponse>() {
    /**
     * The order of this table sets the index that selectName returns in fromJson: 0 for title, 1
     * for target, 2 for imageUrl, and -1 for any other name. The when branches must keep the same
     * numbering.
     */
    private val options = JsonReader.Options.of("title", "target", "imageUrl")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val targetResponseAdapter =
        moshi.adapter<NavigationTargetResponse>(
            NavigationTargetResponse::class.java,
            emptySet(),
            "target",
        )

    private val nullableStringAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "imageUrl",
        )

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): HomeScreenChannelItemResponse {
        var title: String? = null
        var target: NavigationTargetResponse? = null
        var imageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears more than once in the JSON, each later value overwrites the earlier
            // one, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 ->
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )

                1 ->
                    target =
                        targetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "target",
                            "target",
                            reader,
                        )

                // imageUrl stays null whether the JSON gives null or leaves the key out, so no
                // missing-property check follows for it.
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader positioned at the
                    // next key. Nested objects or arrays under an unknown key are skipped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null. For title or target, this is
        // reported as a missing property, which differs from the unexpected-null error raised when
        // the key carried an explicit JSON null.
        return HomeScreenChannelItemResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            imageUrl = imageUrl,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HomeScreenChannelItemResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("target")
        targetResponseAdapter.toJson(writer, value_.target)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HomeScreenChannelItemResponse)"
}
