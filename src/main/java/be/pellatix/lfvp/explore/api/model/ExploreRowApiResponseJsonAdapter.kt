/*
 * Converts ExploreRowApiResponse to and from a JSON object of six optional keys: four strings, a
 * list of ExploreLinkResponse and a list of ExploreTeaserResponse. fromJson fills locals as keys
 * appear, skips unknown keys and applies no null or presence check. As a result, any subset of
 * keys, even an empty object, produces a row. The list elements are read by the adapters Moshi
 * supplies for each element type. toJson refuses a null row and writes all six names in the same
 * order as the options.
 */
package be.pellatix.lfvp.explore.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ExploreRowApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExploreRowApiResponse>() {
    /**
     * selectName returns the index of the matching name here, 0 for title up to 5 for
     * metaResultType, and the when branches in fromJson rely on these indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "type",
        "links",
        "teasers",
        "metaProvider",
        "metaResultType",
    )

    /**
     * One nullable string adapter serves title, type, metaProvider and metaResultType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(),
        "title",
    )

    /**
     * This adapter is parameterized as List<ExploreLinkResponse>, so each element goes through the
     * adapter Moshi has for ExploreLinkResponse.
     */
    private val nullableListOfExploreLinkResponseAdapter:
        JsonAdapter<List<ExploreLinkResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ExploreLinkResponse::class.java),
            kotlin.collections.emptySet(),
            "links",
        )

    /**
     * Likewise, each teaser element goes through the adapter Moshi has for ExploreTeaserResponse.
     */
    private val nullableListOfExploreTeaserResponseAdapter: JsonAdapter<List<ExploreTeaserResponse>?>
        = moshi.adapter(
            Types.newParameterizedType(List::class.java, ExploreTeaserResponse::class.java),
            kotlin.collections.emptySet(),
            "teasers",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ExploreRowApiResponse)"

    override fun fromJson(reader: JsonReader): ExploreRowApiResponse {
        var title: String? = null
        var type: String? = null
        var links: List<ExploreLinkResponse>? = null
        var teasers: List<ExploreTeaserResponse>? = null
        var metaProvider: String? = null
        var metaResultType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, and an absent key leaves null.
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> links = nullableListOfExploreLinkResponseAdapter.fromJson(reader)
                3 -> teasers = nullableListOfExploreTeaserResponseAdapter.fromJson(reader)
                4 -> metaProvider = nullableStringAdapter.fromJson(reader)
                5 -> metaResultType = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No defaulted parameters are tracked, so every field missing from the JSON is passed as
        // null rather than taking a constructor default.
        return ExploreRowApiResponse(
            title = title,
            type = type,
            links = links,
            teasers = teasers,
            metaProvider = metaProvider,
            metaResultType = metaResultType,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ExploreRowApiResponse?
    ) {
        // Null is refused rather than written; wrapping with nullSafe allows it.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("links")
        nullableListOfExploreLinkResponseAdapter.toJson(writer, value.links)
        writer.name("teasers")
        nullableListOfExploreTeaserResponseAdapter.toJson(writer, value.teasers)
        writer.name("metaProvider")
        nullableStringAdapter.toJson(writer, value.metaProvider)
        writer.name("metaResultType")
        nullableStringAdapter.toJson(writer, value.metaResultType)
        writer.endObject()
    }
}
