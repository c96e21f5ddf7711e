/*
 * Converts ExploreApiResponse to and from a JSON object holding a required rows list and an
 * optional metaData object, through adapters for both types fetched from Moshi. fromJson reads
 * keys in any order and skips unknown ones. It checks that rows was present and non-null only
 * after the object is closed. toJson writes both keys in a fixed order and refuses a null
 * response.
 */
package be.pellatix.lfvp.explore.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExploreApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExploreApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rows",
        "metaData")

    /**
     * This adapter is built for List<ExploreRowApiResponse>, so each row is read by the adapter
     * Moshi supplies for that element type.
     */
    private val listOfExploreRowApiResponseAdapter: JsonAdapter<List<ExploreRowApiResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ExploreRowApiResponse::class.java),
            kotlin.collections.emptySet(), "rows")

    private val nullableExploreMetaDataApiResponseAdapter:
            JsonAdapter<ExploreMetaDataApiResponse?> = moshi.adapter(ExploreMetaDataApiResponse::class.java,
            kotlin.collections.emptySet(), "metaData")

    override fun toString(): String = "GeneratedJsonAdapter(ExploreApiResponse)"

    override fun fromJson(reader: JsonReader): ExploreApiResponse {
        var rows: List<ExploreRowApiResponse>? = null
        var metaData: ExploreMetaDataApiResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for rows fails here with unexpectedNull, and an absent key fails
                    // below with missingProperty.
                    rows = listOfExploreRowApiResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("rows", "rows", reader)
                }
                // There is no null check here, so an absent key and an explicit null both leave
                // metaData null.
                1 -> metaData = nullableExploreMetaDataApiResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A repeated key has already overwritten its earlier value by this point, so the last
        // occurrence is what gets built.
        return ExploreApiResponse(
                rows = rows ?: throw Util.missingProperty("rows", "rows", reader),
                metaData = metaData
                )
    }

    override fun toJson(writer: JsonWriter, value: ExploreApiResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rows")
        listOfExploreRowApiResponseAdapter.toJson(writer, value.rows)
        writer.name("metaData")
        nullableExploreMetaDataApiResponseAdapter.toJson(writer, value.metaData)
        writer.endObject()
    }
}
